package com.selroria.android.uimodules.details.restaurantDetails;

/**
 * A menu that can be downloaded: its URL, the offer (or restaurant) name used for the file name,
 * and the offer id used when that name cannot be.
 */
public class MenuDataModel {

    private final String url;
    private final String offerName;
    private final String offerId;

    public MenuDataModel(String url, String offerName, String offerId) {
        this.url = url;
        this.offerName = offerName;
        this.offerId = offerId;
    }

    public String getUrl() {
        return url;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getOfferId() {
        return offerId;
    }
}
