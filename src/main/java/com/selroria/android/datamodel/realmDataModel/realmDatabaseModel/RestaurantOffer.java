/*
 * Stores one restaurant offer as a Realm record, keyed by a unique, non-null offerId, with an
 * order number, name, star-deal flag, details and menu text. Every field is marked required, so
 * none may hold null once stored. The menu setter and the full constructor turn a null menu into
 * an empty string to meet that rule.
 */
package com.selroria.android.datamodel.realmDataModel.realmDatabaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class RestaurantOffer extends RealmObject {

    @PrimaryKey @Required
    private String offerId;
    /**
     * Boxed Integer and Boolean fields marked required become non-nullable columns, so null cannot
     * be stored in them.
     */
    @Required
    private Integer offerOrder;
    @Required
    private String offerName;
    @Required
    private Boolean isStarDeal;
    @Required
    private String offerDetails;
    @Required
    private String menu;
    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Integer getOfferOrder() {
        return offerOrder;
    }

    public void setOfferOrder(Integer offerOrder) {
        this.offerOrder = offerOrder;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public Boolean getStarDeal() {
        return isStarDeal;
    }

    public void setStarDeal(Boolean starDeal) {
        isStarDeal = starDeal;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public String getMenu() {
        return menu;
    }

    /**
     * A null menu is stored as an empty string, so setMenu(null) leaves getMenu() returning "".
     */
    public void setMenu(String menu) {
        if (menu == null) {
            menu = "";
        }
        this.menu = menu;
    }

    public RestaurantOffer(String offerId, Integer offerOrder, String offerName, Boolean isStarDeal, String offerDetails, String menu) {
        this.offerId = offerId;
        this.offerOrder = offerOrder;
        this.offerName = offerName;
        this.isStarDeal = isStarDeal;
        this.offerDetails = offerDetails;
        if (menu == null) {
            menu = "";
        }
        this.menu = menu;
    }

    /**
     * Realm needs a public no-argument constructor to create instances itself.
     */
    public RestaurantOffer() {

    }
}
