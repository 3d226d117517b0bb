/*
 * Hosts the booking web flow. onCreate reads the launch extras, builds the Dagger module, injects
 * the presenter, and then shows either the booking fragment or a no-connection fragment. While
 * pages load, BDAWebViewClient reads the getters and calls enableBack, disableBack and
 * isBookingConfirmedInCurrentSession, and its callback hands a BookingModel to the injected
 * presenter. Back navigation first walks the WebView history and then leaves through
 * parentBackPressed. That method posts a MessageEvent on the default EventBus only when a booking
 * was confirmed in this session.
 */
package com.selroria.android.uimodules.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.BdaScreen;
import com.selroria.android.application.BATApplication;
import com.selroria.android.dagger.module.BookingDetailsModule;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.exception.ViewNotImplementedException;
import com.selroria.android.uimodules.appRatings.MessageEvent;
import com.selroria.android.uimodules.booking.presenter.BookingDetailsPresenter;
import com.selroria.android.uimodules.booking.view.BookingDetailsView;
import com.selroria.android.uimodules.horizontalRecyclerView.TimeSlotsAdapterModel;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.AppConstants;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.UIUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BookingActivity extends AppCompatActivity implements BookingDetailsView {

    /**
     * Public so Dagger can set it directly.
     */
    @Inject
    public BookingDetailsPresenter bookingDetailsPresenter;

    private String businessId;
    private String restuarantImage;
    private String sessionId;
    private String timeSlot;
    private ImageView imageViewBack;
    private BookingDetailsModule bookingDetailsModule;
    /**
     * The last fragment passed to replaceFragment; onBackPressed checks it to tell the error
     * screen from the booking screen.
     */
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private MRASSyncFilterParameters filterParameters;
    private String date;
    private boolean isBDATimeSlotClioked = false;
    private String offerID;
    /**
     * Gates publishEventForPopUp: reset in onCreate and set to true by the web client when the
     * confirmation page loads.
     */
    private boolean isBookingConfirmedInCurrentSession;
    private String bdaCalledFrom;
    private int detailsPageType;
    private TimeSlotsAdapterModel timeSlotsAdapterModel;

    public String getBdaCalledFrom() {
        return bdaCalledFrom;
    }

    public TimeSlotsAdapterModel getTimeSlotsAdapterModel() {
        return timeSlotsAdapterModel;
    }

    public void setTimeSlotsAdapterModel(TimeSlotsAdapterModel timeSlotsAdapterModel) {
        this.timeSlotsAdapterModel = timeSlotsAdapterModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Reset for each activity instance, so a confirmation from an earlier launch cannot
        // trigger the event.
        isBookingConfirmedInCurrentSession = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        isBDATimeSlotClioked = getIntent().getBooleanExtra("extra_bda_time_slot", false);
        businessId = getIntent().getStringExtra("restaurantId");
        restuarantImage = getIntent().getStringExtra("restaurant_image_url");
        sessionId = getIntent().getStringExtra("extra_session_name");
        timeSlot = getIntent().getStringExtra("extra_time_slot_string");
        timeSlotsAdapterModel = getIntent().getParcelableExtra("extra_time_slot");
        date = getIntent().getStringExtra("extra_mras_day");
        filterParameters = getIntent().getParcelableExtra("extra_mras_data");

        offerID = getIntent().getStringExtra("extra_offer_id");
        bdaCalledFrom = getIntent().getStringExtra("extra_bda_called_from");
        // -1 when the extra is absent; the web client then logs the non-offer details events.
        detailsPageType = getIntent().getIntExtra(AppConstants.BundleExtras.EXTRA_TAG_DETAILS_PAGE_TYPE, -1);

        Timber.tag("BDActivity").d("RestImage %s", restuarantImage);
        imageViewBack = findViewById(R.id.imageViewBack);
        // The on-screen arrow follows the same path as the system Back button.
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The module is built before injectDependency because the component is obtained from it.
        // If construction throws, the exception is printed and the module field stays null.
        try {
            bookingDetailsModule = new BookingDetailsModule(this);
        } catch (ViewNotImplementedException e) {
            e.printStackTrace();
        }
        injectDependency();
        // Connectivity is checked only at creation, and the chosen fragment stays until the
        // activity is recreated.
        if (Connectivity.isConnected(BookingActivity.this)) {
            replaceFragment(new BookingFragment());
        } else
            replaceFragment(new NoConnectionErrorFragment());
    }

    public int getDetailsPageType() {
        return detailsPageType;
    }

    private void injectDependency() {
        BATApplication.getInstance().getBookingDetailsComponent(bookingDetailsModule).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.Tracker.trackEvent(BdaScreen.screenNameEvent());
    }

    private void replaceFragment(Fragment bookingFragment) {
        fragment = bookingFragment;
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces whatever is in the bookingfragment container. commit is asynchronous, so
        // findFragmentById can miss the fragment until the transaction runs.
        transaction.replace(R.id.bookingfragment, bookingFragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.batbda, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getRestaurantImage() {
        return restuarantImage;
    }

    public String getOfferId() {
        return offerID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getOffersId() {
        return offerID;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public MRASSyncFilterParameters getFilterParameters() {
        return filterParameters;
    }

    public String getDate() {
        return date;
    }

    public boolean isBDATimeSlotClioked() {
        return isBDATimeSlotClioked;
    }

    @Override
    public void onInvalidEmailCodeReceived() {

    }

    @Override
    public void onInvalidBookingConfirmationReceived() {

    }

    @Override
    public void onBookingDetails(BookingModel bookingModelResponse) {

    }

    @Override
    public void onBackPressed() {
        // Uses the field set by replaceFragment rather than asking the fragment manager.
        if (fragment instanceof NoConnectionErrorFragment) {
            parentBackPressed(true);
        } else {
            // In every other case the container is taken to hold a BookingFragment.
            BookingFragment bookingFragment = (BookingFragment) getSupportFragmentManager().findFragmentById(R.id.bookingfragment);
            if (bookingFragment.webViewCanGoBack()) {
                WebBackForwardList webBackForwardList = bookingFragment.webView.copyBackForwardList();
                // At history index 1, going back lands on index 0, the first page, so the arrow is
                // hidden before stepping back; at index 3 it stays visible.
                if (webBackForwardList.getCurrentIndex() - 1 == 0)
                    disableBack();
                bookingFragment.webViewBack();
            } else
                parentBackPressed(true);
        }
    }

    @Override
    public void parentBackPressed(boolean isOnBackPressed) {
        // true runs the standard back handling; false finishes directly. Either way the event
        // check follows.
        if (isOnBackPressed)
            super.onBackPressed();
        else
            finish();
        publishEventForPopUp();
    }

    @Override
    public void publishEventForPopUp() {
        // The message carries bdaCalledFrom so a subscriber can tell which screen opened the flow;
        // nothing is posted without a confirmation.
        if(isBookingConfirmedInCurrentSession)
            EventBus.getDefault().post(new MessageEvent(bdaCalledFrom));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar arrow id also serves as a menu item id. Unlike onBackPressed, when the
            // WebView cannot go back this hides the arrow and finishes without the default back
            // handling.
            case R.id.imageViewBack:
                BookingFragment bookingFragment = (BookingFragment) getSupportFragmentManager().findFragmentById(R.id.bookingfragment);
                if (bookingFragment.webViewCanGoBack()) {
                    bookingFragment.webViewBack();
                } else {
                    disableBack();
                    parentBackPressed(false);
                }
                return true;
            // Close leaves at once, whatever the web history holds.
            case R.id.action_close:
                parentBackPressed(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
    }

    @Override
    public void onRetryClickedForApi() {

    }

    @Override
    public void showSpinner() {

    }

    @Override
    public void hideSpinner() {

    }

    @Override
    public void showApiFailureScreen() {

    }

    @Override
    public void hideApiFailureScreen() {

    }

    @Override
    public void showOfflineScreen() {

    }

    @Override
    public void hideOfflineScreen() {

    }

    @Override
    public void hideOfflineScreenAndShowContent() {

    }

    /**
     * The null guard covers calls made before onCreate assigns the arrow.
     */
    public void enableBack() {
        if (imageViewBack != null)
            imageViewBack.setVisibility(View.VISIBLE);
    }

    public void disableBack() {
        // INVISIBLE keeps the arrow's layout space, so the toolbar does not shift.
        if (imageViewBack != null && imageViewBack.getVisibility() == View.VISIBLE)
            imageViewBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Setter despite its question-like name; the web client passes true on the confirmation page.
     */
    public void isBookingConfirmedInCurrentSession(boolean isBookingConfirmed){
        isBookingConfirmedInCurrentSession = isBookingConfirmed;
    }

    public String getChannelId() {
        return "";
    }

    @Override
    public Context getContext() {
        return this;
    }

    public String getTrackingCode() {
        return "";
    }
}
