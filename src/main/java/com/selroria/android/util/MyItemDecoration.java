/*
 * Gives the last item of a RecyclerView a negative right offset when the adapter holds more than
 * three items; other items keep zero offsets.
 */
package com.selroria.android.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.util.helper.Utils;

import java.util.Objects;

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Throws if no adapter is attached.
        final int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
        final int itemPosition = parent.getChildAdapterPosition(view);

        // An empty adapter cannot match a NO_POSITION (-1) child, because the count test fails.
        if (itemPosition == itemCount - 1 && parent.getAdapter().getItemCount() > 3) {
            // -30 is converted through Utils; a negative right inset lets the last item extend
            // past its slot.
            outRect.right = (int) Utils.convertPxToDp(parent.getContext(), - 30);
        }

    }
}
