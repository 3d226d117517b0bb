/*
 * Screen where the user adds an existing booking by typing an email and a booking reference. Text
 * and focus listeners on the two fields keep the emailEntered and bookingReferenceEntered flags
 * and the email validity in step with the field borders. Each text change recomputes whether the
 * Done menu item shows, through invalidateOptionsMenu and onCreateOptionsMenu. Choosing Done hides
 * the keyboard and hands off to AddBookingPresenter, which holds this activity as its
 * IAddBookingView. The remaining view methods check preconditions, read the input as a
 * BookingModel, show or hide the progress bar, mark rejected fields and close the screen on
 * success.
 */
package com.selroria.android.uimodules.mybookings.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.MyBookingsScreen;
import com.selroria.android.datamodel.responseDataModel.bookingsAPI.BookingModel;
import com.selroria.android.uimodules.mybookings.presenter.AddBookingPresenter;
import com.selroria.android.util.helper.Connectivity;
import com.selroria.android.util.helper.UIUtils;
import com.selroria.android.util.helper.Utils;

import java.util.Objects;

public class AddBookingActivity extends AppCompatActivity implements IAddBookingView {

    private Context context;
    /**
     * True while the email field is non-empty; only the email text watcher sets it.
     */
    private boolean emailEntered = false;
    /**
     * Last result of checkDoneButtonVisibility. Done shows only when both this and
     * shouldShowDoneButton are true.
     */
    private boolean isMenuVisible;
    private boolean bookingReferenceEntered;
    /**
     * Set by setBorderDrawableForEmail: false after ERROR, true after SELECTED or NORMAL, and
     * unchanged for any other code.
     */
    private boolean shouldShowDoneButton = false;
    private AddBookingPresenter addBookingPresenter;
    /**
     * Codes for setBorderDrawableForEmail; only these three values change shouldShowDoneButton.
     */
    private int EMAIL_BORDER_DRAWABLE_NORMAL = 1, EMAIL_BORDER_DRAWABLE_SELECTED = 2, EMAIL_BORDER_DRAWABLE_ERROR = 3;
    @BindView(R.id.etvBookingEmail)
    EditText etvBookingEmail;
    @BindView(R.id.etvBookingReference)
    EditText etvBookingReference;
    @BindView(R.id.tvBookingEmailErrorMsg)
    TextView tvBookingEmailErrorMsg;
    @BindView(R.id.tvBookingReferenceErrorMsg)
    TextView tvBookingReferenceErrorMsg;
    @BindView(R.id.progressBar)
    ProgressBar progress_bar;
    /**
     * Not bound by ButterKnife; setUpToolbar looks it up by id.
     */
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_booking);
        init();
    }

    private void init() {
        // Must run first: ButterKnife.bind finds AddBookingActivity_ViewBinding by name and fills
        // the @BindView fields, which the listener setup below dereferences.
        ButterKnife.bind(this);
        context = this;
        // The presenter must exist before addEditTextListeners, which ends by asking it for the
        // most frequently used email.
        addBookingPresenter = new AddBookingPresenter(context, this);
        setUpToolbar();
        addEditTextListeners();
    }

    private void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        UIUtils.setTitleBar(this, toolbar, R.string.add_booking_add_booking_header, true);
        UIUtils.setStatusBarColored(this, R.color.status_bar_color);
        // The toolbar's navigation click records a back event before going back; the home item in
        // onOptionsItemSelected goes back without recording one.
        toolbar.setNavigationOnClickListener(view -> {
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.AddBookings.backEvent());
            onBackPressed();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_booking, menu);
        MenuItem doneMenu = menu.findItem(R.id.action_add_booking_done);
        // Runs again on every invalidateOptionsMenu. Example: the email is valid and the reference
        // is empty, so isMenuVisible is false and the item is hidden. After one character is typed
        // into the reference, isMenuVisible becomes true, and since the SELECTED border already
        // set shouldShowDoneButton, the item appears.
        if (isMenuVisible && shouldShowDoneButton) {
            doneMenu.setVisible(true);
        } else {
            doneMenu.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add_booking_done:
                AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.AddBookings.doneEvent());
                hideKeyboard();
                addBookingPresenter.onDoneClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkDoneButtonVisibility() {
        // All three must hold. Example: "abc" is non-empty but fails the email pattern, so Done
        // stays hidden.
        if (emailEntered && bookingReferenceEntered && isValidEmailEntered(etvBookingEmail))
            toggleDoneButtonVisibility(true);
        else
            toggleDoneButtonVisibility(false);
    }

    public void toggleDoneButtonVisibility(boolean isMenuVisible) {
        this.isMenuVisible = isMenuVisible;
        // invalidateOptionsMenu makes the menu rebuild, so onCreateOptionsMenu reads the flag just
        // stored.
        invalidateOptionsMenu();
    }

    /**
     * This method sets TextChangedListener and OnFocusChangeListener for EditText
     */
    public void addEditTextListeners() {
        etvBookingEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no functionality availble here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field clears the flag and restores the normal border, so an empty
                // email never shows the error message while the user types.
                if (charSequence != null && !charSequence.toString().equalsIgnoreCase("")) {
                    emailEntered = true;
                    // The border call comes before checkDoneButtonVisibility, so
                    // shouldShowDoneButton is already updated when the menu rebuilds.
                    if (!isValidEmailEntered(etvBookingEmail))
                        setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_ERROR);
                    else
                        setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_SELECTED);
                } else {
                    emailEntered = false;
                    setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_NORMAL);
                }
                checkDoneButtonVisibility();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //no functionality availble here
            }
        });
        // Runs on both gaining and losing focus because the focus flag is not read: non-empty
        // invalid text gets the error border, and anything else, including empty text, gets the
        // selected border. The menu is not rebuilt here.
        etvBookingEmail.setOnFocusChangeListener((view, b) -> {
            if (!isValidEmailEntered(etvBookingEmail) && emailEntered)
                setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_ERROR);
            else
                setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_SELECTED);
        });
        etvBookingReference.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any content counts as entered; the reference has no format check.
                if (charSequence != null && !charSequence.toString().equalsIgnoreCase("")) {
                    bookingReferenceEntered = true;
                    etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_value_entered_border_drawable));
                } else {
                    bookingReferenceEntered = false;
                    etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_normal_border_drawable));
                }
                checkDoneButtonVisibility();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etvBookingReference.setOnFocusChangeListener((view, b) -> {
            // On gaining focus, a valid email's border relaxes to normal, while an invalid email
            // keeps its border and only an analytics event is logged. On losing focus, the
            // reference returns to the normal border even if it holds text.
            if (b) {
                if (isValidEmailEntered(etvBookingEmail))
                    etvBookingEmail.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_normal_border_drawable));
                else
                    AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.AddBookings.emailAddressErrorEvent());
                etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_value_entered_border_drawable));
            } else
                etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_normal_border_drawable));
        });
        // Called after all listeners are attached, so setText runs the watchers. The email watcher
        // sets emailEntered and the border, clearing the reference sets bookingReferenceEntered to
        // false, and requestFocus runs the reference focus listener. Done therefore stays hidden
        // until a reference is typed.
        setEmailFromHistory(addBookingPresenter.getFrequentEmailIdUsed());
    }

    public void toggleBookingReferenceErrorUI(boolean hasError) {
        if (hasError) {
            etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_error_border_drawable));
            tvBookingReferenceErrorMsg.setVisibility(View.VISIBLE);
            // Logged each time the error UI is shown.
            AnalyticsManager.Tracker.trackEvent(MyBookingsScreen.AddBookings.bookingNotFoundEvent());
        } else {
            etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_normal_border_drawable));
            // INVISIBLE keeps the message's space in the layout, so the fields do not shift when
            // it toggles.
            tvBookingReferenceErrorMsg.setVisibility(View.INVISIBLE);
        }
    }

    public void setBorderDrawableForEmail(int borderDrawableType) {
        int drawable;
        if (borderDrawableType == EMAIL_BORDER_DRAWABLE_SELECTED) {
            tvBookingEmailErrorMsg.setVisibility(View.INVISIBLE);
            drawable = R.drawable.edittext_value_entered_border_drawable;
            shouldShowDoneButton = true;  // allow add_booking functionality only if email entry is correct, else hide the add_booking button from Activity
        } else if (borderDrawableType == EMAIL_BORDER_DRAWABLE_ERROR) {
            tvBookingEmailErrorMsg.setVisibility(View.VISIBLE);
            drawable = R.drawable.edittext_error_border_drawable;
            shouldShowDoneButton = false; // disable add_booking functionality if email entry is wrong or empty & we should hide add_booking button from Activity
        } else if (borderDrawableType == EMAIL_BORDER_DRAWABLE_NORMAL) {
            tvBookingEmailErrorMsg.setVisibility(View.INVISIBLE);
            drawable = R.drawable.edittext_normal_border_drawable;
            shouldShowDoneButton = true;  //allow add_booking functionality even if the email entry is pending
        } else {
            // An unrecognised code hides the message and uses the normal border, but leaves
            // shouldShowDoneButton as it was.
            tvBookingEmailErrorMsg.setVisibility(View.INVISIBLE);
            drawable = R.drawable.edittext_normal_border_drawable;
        }
        etvBookingEmail.setBackground(Utils.getDrawableFromResources(context, drawable));
    }

    @Override
    public boolean isPreConditionsValidated() {
        // The checks run in order and stop at the first failure, so only that field is marked.
        // Example: while the spinner shows, the result is false and nothing changes; with email
        // "x", the email gets the error border and the reference is not checked even if it is
        // empty.
        boolean pre_validationFlag = true;

        if (progress_bar != null && progress_bar.isShown()) {
            pre_validationFlag = false;
        } else if (!isValidEmailEntered(etvBookingEmail)) {
            setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_ERROR);
            pre_validationFlag = false;
        } else if (!isValidBookingReferenceEntered(etvBookingReference)) {
            etvBookingReference.setBackground(Utils.getDrawableFromResources(context, R.drawable.edittext_error_border_drawable));
            pre_validationFlag = false;
        } else if (!Connectivity.isConnected(context)) {
            showNoConnectionErrorUI();
            pre_validationFlag = false;
        }
        return pre_validationFlag;
    }

    @Override
    public boolean isValidBookingReferenceEntered(EditText editText) {
        // Any non-empty text, including only spaces, passes.
        return !(editText == null || editText.getText().toString().equalsIgnoreCase(""));
    }

    @Override
    public boolean isValidEmailEntered(EditText editText) {
        // Null or empty text returns false before the pattern runs; otherwise matches requires the
        // whole text to fit the pattern, not just part of it.
        return !(editText == null || editText.getText().toString().equalsIgnoreCase("")) && editText.getText().toString().matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$");
    }

    @Override
    public void showNoConnectionErrorUI() {

    }

    @Override
    public void hideAllErrorUI() {
        // Restoring the normal email border also sets shouldShowDoneButton back to true.
        setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_NORMAL);
        toggleBookingReferenceErrorUI(false);
    }

    @Override
    public BookingModel getBookingInputModel() {
        BookingModel bookingModel = new BookingModel();
        // The field text is passed as typed, without trimming.
        bookingModel.setConfirmationNumber(etvBookingReference.getText().toString());
        bookingModel.setEmail(etvBookingEmail.getText().toString());
        return bookingModel;
    }

    @Override
    public void showSpinner() {
        if (progress_bar != null)
            progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSpinner() {
        // Acts only when isShown is true, which also requires every ancestor to be visible.
        if (progress_bar != null && progress_bar.isShown())
            progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void showApiFailureScreen() {

    }

    @Override
    public void onRetryClickedForApi() {

    }

    @Override
    public void onBookingDetails(BookingModel bookingModel) {
        // If either error message is visible, the screen stays open; otherwise onBackPressed
        // closes it.
        if (tvBookingEmailErrorMsg.getVisibility() == View.VISIBLE || tvBookingReferenceErrorMsg.getVisibility() == View.VISIBLE)
            return;
        onBackPressed();
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), 0);
    }

    @Override
    public void onInvalidEmailCodeReceived() {
        setBorderDrawableForEmail(EMAIL_BORDER_DRAWABLE_ERROR);
    }

    @Override
    public void onInvalidBookingConfirmationReceived() {
        toggleBookingReferenceErrorUI(true);
    }

    @Override
    public void setEmailFromHistory(String emailIdUsed) {
        // A null or empty email from history leaves both fields untouched.
        if (etvBookingEmail != null && !TextUtils.isEmpty(emailIdUsed)) {
            etvBookingEmail.setText(emailIdUsed);
            etvBookingReference.setText("");
            etvBookingReference.requestFocus();
        }
    }

    @Override
    public boolean isBaseErrorViewVisibility() {
        return false;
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

    @Override
    public void parentBackPressed(boolean value) {

    }

    @Override
    public void publishEventForPopUp() {

    }

    @Override
    public Context getContext() {
        // Set in init, so this is null before onCreate has run.
        return context;
    }
}
