/*
 * RecyclerView adapter for search results that keeps its own list, which setData replaces. Each
 * row shows the styled or plain name, an address joined with its country when both exist, and an
 * icon chosen by result type. A row click goes from the holder to this adapter's onClicked and
 * then to the registered listener. The mrasData given at construction is passed along with each
 * click.
 */
package com.selroria.android.uimodules.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selroria.android.R;
import com.selroria.android.datamodel.realmDataModel.adapter.SearchResult;
import com.selroria.android.uimodules.restaurantList.params.MRASSyncFilterParameters;
import com.selroria.android.util.helper.Utils;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> implements OnSearchItemClicked {

    private OnSearchItemClicked onSearchItemClicked;
    private final Drawable locationDrawable;
    private final Drawable restaurantDrawable;
    /**
     * The adapter owns this list, and setData copies entries into it, so later changes to the
     * caller's list do not reach the rows.
     */
    private ArrayList<SearchResult> searchResults = new ArrayList<>();
    private Context context;
    private MRASSyncFilterParameters mrasData;

    public SearchAdapter(Context context, MRASSyncFilterParameters mrasData) {
        locationDrawable = ContextCompat.getDrawable(context, R.drawable.icon_search_list_location);
        restaurantDrawable = ContextCompat.getDrawable(context, R.drawable.icon_search_list_restaurant);
        this.mrasData = mrasData;
    }

    public void setSearchItemClickListener(OnSearchItemClicked onSearchItemClicked) {
        this.onSearchItemClicked = onSearchItemClicked;
    }

    @UiThread
    public void setData(ArrayList<SearchResult> data) {
        // data must not be null, because the old entries are cleared before addAll runs.
        searchResults.clear();
        searchResults.addAll(data);
        // A full refresh, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search, parent, false);
        return new SearchViewHolder(rootView, this);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        SearchResult searchResult = searchResults.get(position);
        // A null entry returns before any view is set, so the row keeps what it showed from its
        // last binding.
        if (searchResult == null) {
            return;
        }
        final CharSequence locationName = searchResult.getName();
        final String locationAddress = searchResult.getAddress();
        final int locationType = searchResult.getType();

        SpannableStringBuilder spannableStringBuilder = searchResult.getSpannableStringBuilder();
        // The result's spannable text is preferred when present; otherwise the plain name is
        // shown.
        holder.txtRestaurantName.setText(spannableStringBuilder != null ? spannableStringBuilder : locationName);

        // The address line is shown only when both address and country are non-empty, because
        // TextUtils.isEmpty already treats null as empty.
        if (locationAddress != null && !TextUtils.isEmpty(locationAddress)
                && searchResult.getCountry() != null && !TextUtils.isEmpty(searchResult.getCountry())) {

            String address = locationAddress.trim();
            // Commas are removed from both parts so the only comma left separates them. For
            // example, " 12 Main St, Springfield " with country "US," becomes "12 Main St
            // Springfield, US".
            address = address.replace(",", "");

            String country = searchResult.getCountry();

            if (country.contains(","))
                country = country.replace(",", "");

            String completeAddress = String.format("%s, %s", address, country);
            holder.restaurantAddress.setText(completeAddress);
            holder.restaurantAddress.setVisibility(View.VISIBLE);

        } else {
            holder.restaurantAddress.setVisibility(View.GONE);
        }

        // Type 0 is a restaurant, anything else a location
        holder.imgSearchType.setImageDrawable(locationType == 0 ? restaurantDrawable : locationDrawable);
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    /**
     * Each holder gets this adapter as its listener, and the adapter forwards to the registered
     * listener. Clicks are dropped when no listener has been set.
     */
    @Override
    public void onClicked(View view, SearchResult searchResult, int position, MRASSyncFilterParameters mrasData) {
        if (onSearchItemClicked != null)
            onSearchItemClicked.onClicked(view, searchResult, position, mrasData);

    }

    /**
     * Non-static inner class, so each click reads the adapter's current searchResults and mrasData
     * at the moment of the tap.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.img_search_type)
        ImageView imgSearchType;

        @BindView(R.id.txt_restaurant_name)
        AppCompatTextView txtRestaurantName;

        @BindView(R.id.restaurant_address)
        AppCompatTextView restaurantAddress;

        OnSearchItemClicked onSearchItemClicked;

        SearchViewHolder(@NonNull View itemView, OnSearchItemClicked onSearchItemClicked) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            this.onSearchItemClicked = onSearchItemClicked;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is returned while the item is removed or its layout is pending, so such
            // a click is ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION)
                return;
            // The click is forwarded only when this check passes; otherwise it is dropped.
            if (Utils.verifyMultiTouchEventsWithDefaultDelay()) {
                onSearchItemClicked.onClicked(v, searchResults.get(adapterPosition), adapterPosition, mrasData);
            }
        }
    }
}
