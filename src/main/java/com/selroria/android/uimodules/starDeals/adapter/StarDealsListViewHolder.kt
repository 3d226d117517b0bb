/*
 * Holds the views of one restaurant row in a RecyclerView and forwards taps on that row's card to
 * the listener, together with the row's current adapter position. Every child view is looked up
 * once, when the holder is built, so binding code can set the fields directly without searching
 * again.
 */
package com.selroria.android.uimodules.starDeals.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R
import com.selroria.android.uimodules.restaurantList.adapters.OnRestaurantItemClickListener

class StarDealsListViewHolder(itemView: View, var onRestaurantItemClickListener: OnRestaurantItemClickListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val context: Context = itemView.context

    val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.root_restaurant_item)
    val card: CardView = itemView.findViewById(R.id.card)
    val imgRestaurant: ImageView = itemView.findViewById(R.id.img_restaurant)
    val textViewImageError: TextView = itemView.findViewById(R.id.text_view_image_error)
    val imgRestaurantError: ImageView = itemView.findViewById(R.id.img_restaurant_error)
    val txtRestaurantName: AppCompatTextView = itemView.findViewById(R.id.txt_restaurant_name)
    val txtCuisineName: AppCompatTextView = itemView.findViewById(R.id.txt_cuisines)
    val txtCityName: TextView = itemView.findViewById(R.id.txt_city_name)
    val txtDistance: TextView = itemView.findViewById(R.id.txt_distance)
    val rootDistance: LinearLayout = itemView.findViewById(R.id.root_distance)
    val txtIsStarDeal: TextView = itemView.findViewById(R.id.text_view_is_star_deal)
    val txtStarDealText: TextView = itemView.findViewById(R.id.text_view_offer_text)
    var recyclerViewHorizontalList: RecyclerView = itemView.findViewById(R.id.idRecyclerViewHorizontalList)

    init {
        // Only the card is registered, so taps on other parts of the row never reach onClick.
        card.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val adapterPos = adapterPosition
        // adapterPosition is NO_POSITION while the item is removed or its layout is pending, so
        // the tap is dropped rather than reporting -1 to the listener.
        if (adapterPos == RecyclerView.NO_POSITION) {
            return
        }
        // Passes the view that was tapped, which is the card, along with the position so the
        // listener can look up the row.
        onRestaurantItemClickListener.onItemClicked(v, adapterPos)
    }

}
