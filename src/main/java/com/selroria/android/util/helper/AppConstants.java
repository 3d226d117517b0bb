/*
 * Groups constant values in nested interfaces and enums; fields of an interface are implicitly
 * public, static and final, so callers read them as, for example,
 * AppConstants.QueryParams.PAGE_SIZE without any instance.
 */
package com.selroria.android.util.helper;

/**
 * App-wide constants: extra and argument keys, query values, tap delays and screen states.
 */
public interface AppConstants {

    enum MrasState {
        RESTAURANT,
        STAR_DEAL
    }

    /**
     * Three-letter country codes; enum ordinals and valueOf names follow these declarations, so
     * renaming or reordering a constant changes what any stored name or ordinal maps to.
     */
    enum ENUM_COUNTRIES {
        DEU,
        ESP,
        FIN,
        NOR,
        SWE
    }

    enum ENUM_SEARCHED_FROM {
        RESTAURANT_LIST,
        MAP_VIEW
    }

    interface QueryParams {
        int PAGE_SIZE = 20;
        int RADIUS = 10000;
        String MARKETING_CATEGORY_ID_FOR_OFFERS = "77";
        /**
         * Two distinct codes that tell a failure while loading the first page apart from one on a
         * later page, so the two must stay different.
         */
        int ERROR_AT_FIRST_PAGE = 1;
        int ERROR_AT_OTHER_PAGE = 2;
    }

    interface ParcelableFlags {
        int PARCELABLE_FLAG = 0;
        String PARCELABLE_TAG_DATA = "parcelable_tag_data";
        String PARCELABLE_TAG_FILTER = "parcelable_tag_filter";
        String PARCELABLE_TAG_RESTAURANT_OVERVIEW_DATA = "parcelable_tag_restaurant_overview_data";
        String PARCELABLE_FLAG_FROM_CUISINE_FILTER = "parcelable_flag_from_cuisine_filter";
        String PARCELABLE_TAG_SHOW_OFFERS_FILTER = "parcelable_tag_show_offers_filter";
    }

    interface BundleExtras {
        String EXTRA_TAG_DETAILS_PAGE_TYPE = "extra_tag_details_page_type";
        String EXTRA_TAG_OFFER = "extra_tag_offer";
        String EXTRA_TAG_FROM_OFFER_LIST = "extra_tag_from_offer_list";
        String EXTRA_TAG_MAP_VIEW_NEAR_ME_SELECTED = "extra_tag_map_view_near_me_selected";
        String EXTRA_TAG_STAR_DEAL_INBOX = "extra_tag_star_deal_inbox";
        String EXTRA_TAG_STAR_DEAL_DETAILS = "extra_tag_star_deal_details";
        String EXTRA_TAG_DEEPLINK_FROM = "extra_tag_deeplink_from";
        String EXTRA_CAMPAIGN_ID_DEEPLINK_FROM = "extra_campaign_id_deeplink_from";
    }

    interface Deeplinks {
        String EXTRA_TAG_DISCOVER_TAB_INBOX = "extra_tag_discover_tab_inbox";
        String EXTRA_TAG_DISCOVER_INDIVIDUAL_INBOX = "extra_tag_discover_individual_inbox";
    }

    interface DeeplinksDelay {
        /**
         * Declared as long, unlike the int delays in MultiTouchDelay, so it can be passed where a
         * long is expected without a cast.
         */
        long DELAY_DEFAULT = 1000L;
    }

    interface MultiTouchDelay {
        int DELAY_SHORT = 300;
        int DELAY_MEDIUM = 600;
        int DELAY_DEFAULT = 1000;
        int DELAY_LONG = 2000;
    }

    interface Preferences {
        String KEY_AD_ID = "prefs_ad_id";
    }
}
