package com.selroria.android.uimodules.booking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.selroria.android.R;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.SharedPreferenceHelper;
import com.selroria.android.util.helper.Utils;

/**
 * This class is a {@link Fragment} subclass that opens
 * bda url in webview.
 * User can book table from this webview.
 */

public class BookingFragment extends Fragment {

    public WebView webView;
    private View rootview;
    private ProgressBar progressBar;
    private String channelId;
    private String trackingCode;
    private MRASSyncFilterParameters filterParameters;

    public BookingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds it to the
        // container itself.
        rootview = inflater.inflate(R.layout.fragment_booking, container, false);
        webView = rootview.findViewById(R.id.webView);
        progressBar = rootview.findViewById(R.id.progressBar);
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires this fragment to be hosted by BookingActivity; any other host throws
        // ClassCastException here.
        BookingActivity bookingActivity = (BookingActivity) getActivity();
        String lang = Utils.getDeviceLocaleLanguageCode();
        String biz = bookingActivity.getBusinessId();

        // These stay empty unless a time slot was clicked, so the URL then carries blank prefill
        // values, e.g. "&dfcovs=&dfdate=".
        String covs = "";
        String time = "";
        String sid = "";
        String date = "";
        boolean isClicked = bookingActivity.isBDATimeSlotClioked();
        // The channel id must be read before initWebview(), which passes it to BDAWebViewClient.
        channelId = SharedPreferenceHelper.getInstance().getChannelId(getActivity(), "prefs_channel_id");
        trackingCode = bookingActivity.getTrackingCode();

        if (isClicked) {
            filterParameters = bookingActivity.getFilterParameters();
            covs = String.valueOf(filterParameters.getPartySize());
            sid = Utils.capitializeFirstChar(bookingActivity.getSessionId());
            // The colon is stripped from the slot, e.g. "19:30" becomes "1930".
            time = bookingActivity.getTimeSlot().replace(":", "");
            date = bookingActivity.getDate();
        }
        String offersId = bookingActivity.getOffersId();

        // Settings and clients are applied before loadUrl so the first page already runs with
        // JavaScript and DOM storage.
        initWebview();
        String live = getActivity().getString(R.string.bat_bda_live);
        String bda_url;
        // Check if offersID is not null.
        // Load {bda_url} with the selected offer preselected.
        if (offersId != null) {
            // An offer was passed in, so both pid and dfpid carry its id to preselect it.
            bda_url = live + "&rid=" + biz + "&hideMembership=true&cid=" + channelId + "&displayMode=mobile&hideBar=true" + "&lang=" + lang + "&conversionjs=bdacallback&useFlatDesign=true" + "&pid=" + offersId + "&dfpid=" + offersId + "&dfcovs=" + covs + "&dfdate=" + date + "&dftime=" + time + "&dfsid=" + sid + "&c=0&hideCloseButton=true";
        } else if (bookingActivity.getTimeSlotsAdapterModel() != null && bookingActivity.getTimeSlotsAdapterModel().isOffersAvailable()) { // Check if offer id is available for selected restaurant or not.
            // Offers exist for this restaurant but none was chosen, so pid and dfpid are left out.
            bda_url = live + "&rid=" + biz + "&hideMembership=true&cid=" + channelId + "&displayMode=mobile&hideBar=true" + "&lang=" + lang + "&conversionjs=bdacallback&useFlatDesign=true" + "&dfcovs=" + covs + "&dfdate=" + date + "&dftime=" + time + "&dfsid=" + sid + "&c=0&hideCloseButton=true";
        } else { // If offer id is not available for selected restaurant.
            // No offers for this restaurant, so pid and dfpid are sent as 0.
            bda_url = live + "&rid=" + biz + "&hideMembership=true&cid=" + channelId + "&displayMode=mobile&hideBar=true" + "&lang=" + lang + "&conversionjs=bdacallback&useFlatDesign=true" + "&pid=0&dfpid=0&dfcovs=" + covs + "&dfdate=" + date + "&dftime=" + time + "&dfsid=" + sid + "&c=0&hideCloseButton=true";
        }
        // Load constructed url on webview
        webView.loadUrl(bda_url);
    }

    /**
     * This method intialise webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {

        // Enabling JS feature on webview
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable DOM storage API
        webView.getSettings().setDomStorageEnabled(true);

        // Set chrome client that updates the progress bar
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Set progress while the page is loading.
                progressBar.setProgress(progress);
                // The bar hides only at exactly 100; any lower value, such as a new page load,
                // shows it again.
                if (progress == 100)
                    progressBar.setVisibility(View.INVISIBLE);
                else
                    progressBar.setVisibility(View.VISIBLE);
            }

        });

        // Set webview client for handling webview
        webView.setWebViewClient(new BDAWebViewClient(getActivity(), channelId));
    }


    /**
     * This method returns true if webview can go back
     * else returns false
     *
     * @return webview.canGoBack()
     */
    public boolean webViewCanGoBack() {
        // webView is null until onCreateView runs; false is returned then.
        return webView != null ? webView.canGoBack() : false;
    }


    /**
     * This method goes back page on webview
     */
    public void webViewBack() {
        // Does nothing before the view exists.
        if (webView != null)
            webView.goBack();
    }

}
