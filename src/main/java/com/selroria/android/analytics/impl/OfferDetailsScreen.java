/*
 * Builds Google Analytics events for the offer details screen and its sub-views: full map, contact
 * and info tabs, image gallery, image light box and live availability. Every event uses the outer
 * category; the shared LABEL_* constants live on the outer class, while each nested group declares
 * its own ACTION, and the button classes nested inside a group pick up that group's ACTION through
 * normal Java scoping. Factories are stateless and return a new Event per call, and several of
 * them format a caller value into a %s label template.
 */
package com.selroria.android.analytics.impl;

import com.selroria.android.analytics.Event;
import com.selroria.android.analytics.Events;
import com.selroria.android.analytics.impl.events.GoogleAnalyticsEvent;

public class OfferDetailsScreen {

    /**
     * Used as the category for every event in this file and as the screen name in screenNameEvent.
     */
    protected static final String CATEGORY = "Offer Details Screen";

    /**
     * These labels are shared across groups, so the same text appears under different actions; for
     * example Back Button Clicked is sent under Map Full View, Contact Tab and Info Tab.
     */
    protected static final String LABEL_BOOK_BUTTON_CLICKED = "Book Button Clicked";
    protected static final String LABEL_BACK_BUTTON_CLICKED = "Back Button Clicked";
    protected static final String LABEL_MENU_BUTTON_CLICKED = "Menu Button Clicked";
    protected static final String LABEL_OFFERS_TAB_CLICKED = "Offers Tab Clicked";
    protected static final String LABEL_CONTACT_TAB_CLICKED = "Contact Tab Clicked";
    protected static final String LABEL_INFO_TAB_CLICKED = "Info Tab Clicked";


    /**
     * Generic screen name used for when this screen is viewed.
     */
    public static Event screenNameEvent() {
        return GoogleAnalyticsEvent.createScreenNameEvent(CATEGORY);
    }

    public static class MapFullView {
        protected static final String ACTION = "Map Full View";

        /**
         * The nested button classes have no ACTION of their own, so ACTION here resolves to
         * MapFullView.ACTION, Map Full View.
         */
        public static class DoneButton {
            private static final String LABEL_DONE_BUTTON_CLICKED = "Done Clicked";

            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_DONE_BUTTON_CLICKED);
            }
        }

        public static class BackButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BACK_BUTTON_CLICKED);
            }
        }

        public static class BookButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BOOK_BUTTON_CLICKED);
            }
        }
    }

    public static class ContactTab {
        protected static final String ACTION = "Contact Tab";
        private static final String LABEL_TELNO_BUTTON_CLICKED = "Telephone Number Clicked";
        private static final String LABEL_MAP_BUTTON_CLICKED = "Map Clicked";

        public static class PhoneNumber {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_TELNO_BUTTON_CLICKED);
            }
        }

        public static class MapButton {
            public static Event clickedEvent() { return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_MAP_BUTTON_CLICKED); }
        }

        public static class BackButton {
            public static Event clickedEvent() { return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BACK_BUTTON_CLICKED); }
        }

        /**
         * Sends the Info Tab Clicked label under the Contact Tab action, not under InfoTab's own
         * action.
         */
        public static Event infoTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_INFO_TAB_CLICKED);
        }
    }

    public static class InfoTab {
        protected static final String ACTION = "Info Tab";

        public static class BackButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BACK_BUTTON_CLICKED);
            }
        }

        public static class MenuButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_MENU_BUTTON_CLICKED);
            }
        }

        public static class BookButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_BOOK_BUTTON_CLICKED);
            }
        }

        /**
         * The offer and contact tab labels sent from here go out under the Info Tab action.
         */
        public static Event offerTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_OFFERS_TAB_CLICKED);
        }

        public static Event contactTabClickedEvent() {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_CONTACT_TAB_CLICKED);
        }
    }

    public static class ImageGallery {

        private static final String LABEL_IMAGE_GALLERY_CLICKED = "Image Gallery";

        public static Event clickedEvent() {
            // ImageGallery has no ACTION of its own, so it borrows InfoTab.ACTION and gallery
            // clicks appear under the Info Tab action.
            return GoogleAnalyticsEvent.createEvent(CATEGORY, InfoTab.ACTION, LABEL_IMAGE_GALLERY_CLICKED);
        }
    }

    public static class DetailImageView {

        protected static final String ACTION = "Image Gallery Light Box";
        private static final String LABEL_IMAGE_VIEWED = "Images Viewed";
        /**
         * Template for the per-image label; a link value of abc gives Image_abc.
         */
        private static final String LABEL_IMAGE_CLICKED = "Image_%s";

        /**
         * Same text as the done label in MapFullView.DoneButton, but sent under the light-box
         * action.
         */
        private static final String LABEL_DONE_BUTTON_CLICKED = "Done Clicked";

        /**
         * One tap yields two events, the generic Images Viewed label and a per-image label, which
         * Events.from combines into the single Event returned. A null link is replaced by the
         * empty string, giving the label Image_ rather than Image_null.
         */
        public static Event imageClickedEvent(String link) {
            return Events.from(
                    GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_IMAGE_VIEWED),
                    GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_IMAGE_CLICKED, link == null ? "" : link) ));
        }

        public static class DoneButton {
            public static Event clickedEvent() {
                return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, LABEL_DONE_BUTTON_CLICKED);
            }
        }
    }

    public static class LiveAvailability {

        private static final String ACTION = "Live Availability";
        /**
         * Each template takes one value the caller has already formatted; for example a covers
         * value of 2 gives ChangedCovers_2.
         */
        private static final String LABEL_DATE_CHANGED = "ChangedDate_%s";
        private static final String LABEL_TIME_CHANGED = "ChangedTime_%s";
        private static final String LABEL_COVER_CHANGED = "ChangedCovers_%s";
        private static final String LABEL_TIMESLOT_SELECTED = "TimeSlotSelected_%s";

        public static Event dateChangedEvent(String formattedDate) {
            // Unlike imageClickedEvent, these four factories do not replace null; String.format
            // writes the text null into the label, as in ChangedDate_null.
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_DATE_CHANGED, formattedDate));
        }

        public static Event timeChangedEvent(String formattedTime) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_TIME_CHANGED, formattedTime));
        }

        public static Event coverChangedEvent(String covers) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_COVER_CHANGED, covers));
        }

        public static Event timeSlotSelectedEvent(String timeSlot) {
            return GoogleAnalyticsEvent.createEvent(CATEGORY, ACTION, String.format(LABEL_TIMESLOT_SELECTED, timeSlot));
        }
    }
}
