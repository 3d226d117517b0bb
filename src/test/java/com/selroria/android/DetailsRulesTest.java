/*
 * Tests the rules the restaurant details screens depend on. Time slots are parsed with
 * TimeSlotUtils from availability JSON decoded by Gson, and the request window is derived from a
 * bar time. The screen tests cover the offline, failed-request, no-table and cancel-mode branches,
 * each checked on the details screen and on a screen it opens (gallery or map). Screens are opened
 * and slot states read through DetailsTest's helpers.
 */
package com.selroria.android;

import static com.selroria.android.DetailsTest.openDetails;
import static com.selroria.android.DetailsTest.slots;
import static com.selroria.android.DetailsTest.slotsOrMessageShown;
import static com.selroria.android.DetailsTest.start;
import static com.selroria.android.DetailsTest.tapImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selroria.android.datamodel.responseDataModel.mrasAPI.SlotsAvailabilityResult;
import com.selroria.android.uimodules.detailImageView.DetailImageViewActivity;
import com.selroria.android.uimodules.detailMapView.DetailMapViewActivity;
import com.selroria.android.uimodules.details.restaurantDetails.view.RestaurantDetailsActivity;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.util.helper.LiveAvailabilityHelper;
import com.selroria.android.util.helper.TimeSlotUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the details screens rest on: slots from an availability result, and the offline, error, no-slot and cancel branches. */
public class DetailsRulesTest extends AppTestBase {

    /**
     * Encodes each slot compactly: the time, "+offerId" when an offer exists, "*" when it is the
     * selected time, and "?" when that selected time was not in the response. For example,
     * "20:00*?" is a selected time the server did not return.
     */
    private static List<String> times(List<TimeSlotsAdapterModel> slots) {
        List<String> times = new ArrayList<>();
        for (TimeSlotsAdapterModel s : slots) times.add(s.getTimeSlot() + (s.isOffersAvailable() ? "+" + s.getOfferId() : "") + (s.isSelectedTimeSlot() ? "*" : "")
                + (s.isSelectedTimeSlotExistsInResponse() ? "" : "?"));
        return times;
    }

    @Test
    public void slotsMergeAreasKeepTheOfferedDuplicateAndMarkTheBarTime() {
        // Two areas, as the availability endpoint shapes them; 19:00 is in both, with an offer only in the second.
        String json = "{'id':'101','availabilityResult':'YES','areas':["
                + "{'sessions':[{'name':'Dinner','slots':[{'time':{'local':'2030-05-02T19:30:00'},'offers':[]},"
                + "{'time':{'local':'2030-05-02T19:00:00'},'offers':[]}]}]},"
                + "{'sessions':[{'name':'Dinner','slots':[{'time':{'local':'2030-05-02T19:00:00'},'offers':[{'id':'5102','name':'Champagne'}]}]}]}]}";
        // With bar time 19:00, the two 19:00 entries merge into the offered one. The list is
        // ordered by time and 19:00 is marked selected, giving "19:00+5102*" then "19:30".
        TimeSlotUtils utils = new TimeSlotUtils();
        SlotsAvailabilityResult result = new Gson().fromJson(json, SlotsAvailabilityResult.class);
        assertEquals(Arrays.asList("19:00+5102*", "19:30"), times(utils.parseTimeSlotsFromAvailabilityResult(result, "19:00")));
        result = new Gson().fromJson(json, SlotsAvailabilityResult.class);
        ArrayList<TimeSlotsAdapterModel> late = utils.parseTimeSlotsFromAvailabilityResult(result, "20:00");
        // A bar time of 20:00 that the response lacks is appended as a selected slot flagged "?".
        // The real slots keep their order ahead of it.
        assertEquals(Arrays.asList("19:00+5102", "19:30", "20:00*?"), times(late));
        assertEquals("Dinner", late.get(1).getBookingSession());
        // The availability message stays hidden while real slots exist. It shows when the only
        // slot is the added bar time, as in the empty-areas case below.
        assertFalse(LiveAvailabilityHelper.showAvailabilityMessage(late));

        ArrayList<TimeSlotsAdapterModel> none = utils.parseTimeSlotsFromAvailabilityResult(
                new Gson().fromJson("{'id':'107','availabilityResult':'NO','areas':[]}", SlotsAvailabilityResult.class), "19:00");
        assertEquals(Arrays.asList("19:00*?"), times(none));
        assertTrue(LiveAvailabilityHelper.showAvailabilityMessage(none));
        // The request window is two hours either side, kept within the day.
        assertEquals(Arrays.asList("21:00", "17:00"), utils.getCalculatedTimeDuration("19:00"));
        // Two hours either side of 22:30 would run past midnight, so the upper bound is held at
        // 23:59 while the lower bound is 20:30. The upper bound comes first in the list.
        assertEquals(Arrays.asList("23:59", "20:30"), utils.getCalculatedTimeDuration("22:30"));
    }

    @Test
    public void offlineShowsItsScreenAndRetryLoadsTheDetails() throws Exception {
        // The active network is kept so the same connection can be restored before retrying.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RestaurantDetailsActivity details = Robolectric.buildActivity(RestaurantDetailsActivity.class,
                new Intent(app(), RestaurantDetailsActivity.class).putExtra("restaurantId", "103")).setup().get();
        runFor(500);
        // With no active network, the offline layout shows and the details pager stays hidden.
        assertTrue(details.findViewById(R.id.includeLayoutErrorOffline).isShown());
        assertFalse(details.findViewById(R.id.pager_restaurant_details).isShown());

        shadowOf(cm).setActiveNetworkInfo(mobile);
        runFor(1100);
        details.findViewById(R.id.buttonOffLineRetry).performClick();
        assertTrue(waitFor(() -> slotsOrMessageShown(details)));
        assertFalse(details.findViewById(R.id.includeLayoutErrorOffline).isShown());
        assertTrue(details.findViewById(R.id.details_view).isShown());
    }

    @Test
    public void aFailedSlotRequestShowsRetryAndTheGalleryThenAsksTheServerItself() throws Exception {
        RestaurantDetailsActivity details = openDetails(this, "104");
        // Setting server.down makes the slot request fail, which shows the retry layout and leaves
        // no live availability saved.
        server.down = true;
        details.onMRASPickerDismissed(); // what "Find a table" in the picker does
        View error = details.findViewById(R.id.includeLayoutErrorLiveAvailabilityTimeSlots);
        assertTrue(waitFor(error::isShown));
        assertNull(LiveAvailabilityHelper.getLiveAvailabilityFromSP(app()));

        server.down = false;
        runFor(1100);
        // The gallery is started from the intent the image tap produced and requests slots itself.
        // Once details retries, both screens must list the same slots.
        DetailImageViewActivity gallery = start(DetailImageViewActivity.class, tapImage(details).intent);
        assertTrue(waitFor(() -> slotsOrMessageShown(gallery)));
        runFor(1100);
        details.findViewById(R.id.txt_error_mras_timeslots_retry).performClick();
        assertTrue(waitFor(() -> slotsOrMessageShown(details)));
        assertEquals(slots(details), slots(gallery));
    }

    @Test
    public void aRestaurantClosedAroundTheBarTimeShowsTheNoTableMessageOnDetailsAndMap() throws Exception {
        RestaurantDetailsActivity details = openDetails(this, "107"); // Greenhouse Canteen closes at 16:00
        // No table is offered around the bar time, so the message shows and the slot list stays
        // hidden. The map opened for a result repeats the message.
        assertTrue(details.findViewById(R.id.tvNoRestaurantAvailableMessage).isShown());
        assertFalse(details.findViewById(R.id.recycler_view_available_slots).isShown());
        runFor(1100);
        details.findViewById(R.id.cv_restaurant_details_map).performClick();
        DetailMapViewActivity map = start(DetailMapViewActivity.class, shadowOf(details).getNextStartedActivityForResult().intent);
        assertTrue(map.findViewById(R.id.tvNoRestaurantAvailableMessage).isShown());
    }

    @Test
    public void cancelModeShowsTheBookingInsteadOfSlotsOnDetailsAndMap() throws Exception {
        BookingsTest.store(app(), "73518204", "101", "alex.morgan@example.com", BookingsTest.daysFromNow(7), 2, false);
        RestaurantDetailsActivity details = BookingsTest.openInCancelMode(app(), "73518204");
        // In cancel mode the booking panel replaces live availability, and the slot list never
        // gets an adapter.
        assertTrue(waitFor(() -> details.findViewById(R.id.button_cancel_bookings).isShown()));
        assertFalse(details.findViewById(R.id.includeLayoutLiveAvailability).isShown());
        assertEquals(null, ((RecyclerView) details.findViewById(R.id.recycler_view_available_slots)).getAdapter());

        runFor(1100);
        details.findViewById(R.id.cv_restaurant_details_map).performClick();
        DetailMapViewActivity map = start(DetailMapViewActivity.class, shadowOf(details).getNextStartedActivityForResult().intent);
        runFor(500);
        // The map screen opened from cancel-mode details shows the booking panel and no
        // availability block.
        assertTrue(map.findViewById(R.id.includeCancelBookingPanel).isShown());
        assertFalse(map.findViewById(R.id.includeLayoutLiveAvailability).isShown());
    }
}
