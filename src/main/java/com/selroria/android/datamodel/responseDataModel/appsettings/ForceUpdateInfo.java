package com.selroria.android.datamodel.responseDataModel.appsettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The forceUpdateInfo block of the app settings: store url, the app versions that must update and
 * the dialog texts per language.
 */
public class ForceUpdateInfo {
    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("versions")
    @Expose
    private List<String> versions;

    @SerializedName("localizedContent")
    @Expose
    private List<LocalizedContent> localizedContent;

    public String getUrl() {
        return url;
    }

    public List<String> getVersions() {
        return versions;
    }

    public List<LocalizedContent> getLocalizedContent() {
        return localizedContent;
    }
}
