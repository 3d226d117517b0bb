/*
 * Maps one element of the localizedContent list to a language code and the forced-update dialog
 * texts for that language. Gson fills each field through its SerializedName key. A key missing
 * from the JSON leaves its field null, so getContent and each Content getter can return null.
 */
package com.selroria.android.datamodel.responseDataModel.appsettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Forced-update dialog texts for one language.
 */
public class LocalizedContent {
    @SerializedName("languageCode")
    @Expose
    private String languageCode;

    @SerializedName("content")
    @Expose
    private Content content;

    public String getLanguageCode() {
        return languageCode;
    }

    public Content getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("body")
        @Expose
        private String body;

        @SerializedName("buttonTitle")
        @Expose
        private String buttonTitle;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getButtonTitle() {
            return buttonTitle;
        }
    }
}
