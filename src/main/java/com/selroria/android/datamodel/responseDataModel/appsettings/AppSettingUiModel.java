/*
 * Immutable holder filled once through the constructor, with getters only. The constructor's body
 * argument becomes the description.
 */
package com.selroria.android.datamodel.responseDataModel.appsettings;

/**
 * Texts and store link of the forced-update dialog. The description is the localized body.
 */
public class AppSettingUiModel {
    private final String title;
    private final String description;
    private final String buttonTitle;
    private final String url;

    /**
     * Values are stored exactly as given; none is checked for null.
     */
    public AppSettingUiModel(String title, String body, String buttonTitle, String url) {
        this.title = title;
        this.description = body;
        this.buttonTitle = buttonTitle;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getUrl() {
        return url;
    }
}
