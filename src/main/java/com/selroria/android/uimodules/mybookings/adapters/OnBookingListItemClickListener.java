/*
 * Callback a booking row uses to report a tap together with its adapter position.
 */
package com.selroria.android.uimodules.mybookings.adapters;

import android.view.View;

interface OnBookingListItemClickListener {
    void onItemClicked(View view, int position);
}
