/*
 * Holds the text and link for a forced-update prompt as a Realm record keyed by its url. It also
 * keeps a list of version strings, a language code, a title, a body and a button title. Only url
 * is required; the other fields may be null.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel.appsettings;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.List;

public class AppSettingForceUpdateInfo extends RealmObject {

    @PrimaryKey @Required
    private String url;

    /**
     * Stored as a RealmList so Realm can persist the strings; getVersions returns this same list
     * typed as List<String>, not a copy.
     */
    private RealmList<String> versions;

    private String languageCode;

    private String title;

    private String body;

    private String buttonTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getVersions() {
        return versions;
    }

    public void setVersions(RealmList<String> versions) {
        this.versions = versions;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    /**
     * The versions list passed in is stored as given, not copied.
     */
    public AppSettingForceUpdateInfo(String url, RealmList<String> versions, String languageCode, String title, String body, String buttonTitle) {
        this.url = url;
        this.versions = versions;
        this.languageCode = languageCode;
        this.title = title;
        this.body = body;
        this.buttonTitle = buttonTitle;
    }

    //empty constructor for RealmObject
    public AppSettingForceUpdateInfo() {

    }
}
