package com.selroria.android.uimodules.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selroria.android.R;
import com.selroria.android.util.helper.Connectivity;

/**
 * This class is a {@link Fragment} subclass to show the error
 * screen when there is no internet and check the internet connection.
 */

public class NoConnectionErrorFragment extends Fragment implements View.OnClickListener {

    private Button btn_retry;

    // Required empty public constructor
    public NoConnectionErrorFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_no_connection_error, container, false);
        // This fragment is the listener; onClick dispatches on the view id.
        btn_retry = view.findViewById(R.id.button_retry);
        btn_retry.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.button_retry:
                onClickRetryButton();
                break;
        }
    }

    /**
     * This method handles a click on the Retry button and reloads the booking screen when connected
     */
    private void onClickRetryButton() {
        // While still offline the click does nothing and the error screen stays.
        if (Connectivity.isConnected(getActivity())) {
            BookingFragment fragment = new BookingFragment();
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Swaps the content of the bookingfragment container for a new BookingFragment, which
            // rebuilds its URL from the activity state in onActivityCreated.
            ft.replace(R.id.bookingfragment, fragment);
            ft.commit();
        }
    }


}
