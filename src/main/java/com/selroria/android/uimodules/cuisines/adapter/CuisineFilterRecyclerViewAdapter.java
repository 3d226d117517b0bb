/*
 * Binds cuisine filter models to tappable rows and keeps the host screen's counters in step with
 * the selection. Tapping a row flips the model's selected flag, restyles the row, and logs an
 * analytics event when the row turns selected. Every restyle through toggleRowSelection, including
 * each bind, recounts the selected models. It then pushes that count, or the lowercase all-text
 * when none are selected, to the host activity together with the whole list. The list object is
 * the one the activity passed in, so flags set here are what the activity later returns.
 */
package com.selroria.android.uimodules.cuisines.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selroria.android.R;
import com.selroria.android.analytics.AnalyticsManager;
import com.selroria.android.analytics.impl.FiltersScreen;
import com.selroria.android.uimodules.cuisines.datamodel.CuisineFilterModel;
import com.selroria.android.uimodules.cuisines.view.CuisineFilterActivity;
import com.selroria.android.uimodules.cuisines.view.ICuisineFilterAdapterView;
import com.selroria.android.util.helper.Utils;

import java.util.List;
import java.util.Locale;

public class CuisineFilterRecyclerViewAdapter extends RecyclerView.Adapter<CuisineFilterRecyclerViewAdapter.CuisineFilterViewHolder>
        implements ICuisineFilterAdapterView{
    /**
     * Same list object the host passed in; selection state lives on its models, so changes made
     * here are visible to any holder of the list.
     */
    private List<CuisineFilterModel> mCuisineFilterModelList;
    /**
     * Must be a CuisineFilterActivity, because refreshSelectionCounter casts it to call back into
     * the screen.
     */
    private Activity activity;


    public CuisineFilterRecyclerViewAdapter(Activity activity, List<CuisineFilterModel> mCuisineFilterModelList) {
        this.mCuisineFilterModelList = mCuisineFilterModelList;
        this.activity = activity;
    }


    @NonNull
    @Override
    public CuisineFilterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item_cuisine_filters, viewGroup, false);
        return new CuisineFilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CuisineFilterViewHolder holder, int position) {
        final CuisineFilterModel cuisineFilterModelObj = mCuisineFilterModelList.get(position);

        holder.tvCuisineName.setText(cuisineFilterModelObj.getCuisineName());

        toggleRowSelection(holder, cuisineFilterModelObj.isCuisineSelected());

        // A fresh listener on each bind captures this position's model and holder, so a recycled
        // holder always acts on the model it currently shows.
        holder.itemView.setOnClickListener(view -> {
            cuisineFilterModelObj.setCuisineSelected(!cuisineFilterModelObj.isCuisineSelected());
            toggleRowSelection(holder, cuisineFilterModelObj.isCuisineSelected());

            // The state after the toggle decides, so the event fires only when a row becomes
            // selected.
            if(cuisineFilterModelObj.isCuisineSelected())
                AnalyticsManager.Tracker.trackEvent(FiltersScreen.CuisinesScreen.cuisineSelectedEvent(
                        cuisineFilterModelObj.getCuisineName()));
        });
    }

    /**
     * Counts selected models in the given list and sends the lowercase all-text for zero,
     * otherwise the count as text (three selected gives "3"); it then hands the whole backing list
     * to the activity as its selection.
     */
    @Override
    public void refreshSelectionCounter(List<CuisineFilterModel> cuisineFilterModelListParam) {

        int selectedItemCount = getSelectedItemCount(cuisineFilterModelListParam);

        if(selectedItemCount == 0){
            ((CuisineFilterActivity) activity).
                    updateSelectionCounters(Utils.getStringFromResources(activity, R.string.cuisines_all_text).
                            toLowerCase(Locale.getDefault()));
        }else {
            ((CuisineFilterActivity) activity).updateSelectionCounters(selectedItemCount + "");
        }

        ((CuisineFilterActivity)activity).setSelectedCuisineFilters(getSelectedCuisineFilterList());

    }


    /**
     * A selected row shows the tick, accent colour and bold text; an unselected row hides the tick
     * and uses the normal colour and weight; then the counters are recounted, so every bind also
     * refreshes them.
     */
    @Override
    public void toggleRowSelection(CuisineFilterViewHolder holder, boolean isSelected) {

        if(isSelected){
            holder.imgViewCuisineSelectedTick.setVisibility(View.VISIBLE);
            holder.tvCuisineName.setTextColor(
                    Utils.getColorFromResources(activity,R.color.book_now_button_color));
            holder.tvCuisineName.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        } else {
            // INVISIBLE rather than GONE keeps the tick's layout space.
            holder.imgViewCuisineSelectedTick.setVisibility(View.INVISIBLE);
            holder.tvCuisineName.setTextColor(
                    Utils.getColorFromResources(activity,R.color.search_text_color));
            holder.tvCuisineName.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

        }

        refreshSelectionCounter(mCuisineFilterModelList);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mCuisineFilterModelList == null ? 0 : mCuisineFilterModelList.size();
    }


    /**
     * Linear count of models whose flag is set; an empty list gives 0, and a null list throws on
     * iteration.
     */
    @Override
    public int getSelectedItemCount(List<CuisineFilterModel> cuisineFilterModelListParam) {

        int selectedItems = 0;
        for (CuisineFilterModel cuisineFilterModel : cuisineFilterModelListParam) {
            if(cuisineFilterModel.isCuisineSelected()){
                selectedItems++;
            }
        }
        return selectedItems;
    }

    /**
     * Returns the entire backing list, unselected models included; readers tell selections apart
     * by isCuisineSelected.
     */
    @Override
    public List<CuisineFilterModel> getSelectedCuisineFilterList() {
        return mCuisineFilterModelList;
    }

    /**
     * Swaps the backing list and rebinds the visible rows, which also refreshes the counters
     * through toggleRowSelection.
     */
    public void setCuisineFilterList(List<CuisineFilterModel> cuisineFilterModelListParam) {
        this.mCuisineFilterModelList = cuisineFilterModelListParam;
        notifyDataSetChanged();
    }

    /**
     * Clears every flag in place and then rebinds, so bound rows restyle as unselected and the
     * counter falls back to the all-text.
     */
    @Override
    public void resetCuisineFilterList() {

        for (CuisineFilterModel cuisineFilterModel : mCuisineFilterModelList) {
            cuisineFilterModel.setCuisineSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's name text and tick image so binding avoids repeated view lookups.
     */
    public class CuisineFilterViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView tvCuisineName;
        private ImageView imgViewCuisineSelectedTick;

        private CuisineFilterViewHolder(View view) {
            super(view);
            this.view = view;
            tvCuisineName = (TextView) view.findViewById(R.id.tvCuisineName);
            imgViewCuisineSelectedTick = (ImageView) view.findViewById(R.id.imgViewCuisineSelectedTick);
        }

        public View getView() {
            return view;
        }
    }
}
