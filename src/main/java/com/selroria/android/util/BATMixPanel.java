/*
 * Lazily creates one Mixpanel client per BATMixPanel object on the first getMixPanelInstance call.
 * That call also identifies events and people profiles by the client's own distinct id and turns
 * on push handling.
 */
package com.selroria.android.util;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class BATMixPanel {

    public MixpanelAPI mixpanelAPI;
    private String trackingDistinctId;

    public MixpanelAPI getMixPanelInstance(Context context) {
        // Later calls return the cached client and skip identification, so the context passed then
        // is ignored.
        if (mixpanelAPI == null) {
            mixpanelAPI = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
            trackingDistinctId = mixpanelAPI.getDistinctId();
            mixpanelAPI.identify(trackingDistinctId);
            mixpanelAPI.getPeople().identify(trackingDistinctId);
            mixpanelAPI.getPeople().initPushHandling("YOUR_PUSH_SENDER_ID");
        }

        return mixpanelAPI;
    }

    public void sendAllUnsentTrackRecords() {
        // Uses the field directly, so getMixPanelInstance must run first or this throws
        // NullPointerException.
        mixpanelAPI.flush();
    }

    public static void sendTrackRecords(){
    }
}
