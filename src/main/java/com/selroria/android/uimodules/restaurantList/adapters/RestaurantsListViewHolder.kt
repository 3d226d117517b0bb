/*
 * Represents one restaurant row in a RecyclerView list. It looks up the row's child views once, at
 * construction, so the adapter can fill them on each bind without calling findViewById again. Taps
 * on the card go to onClick, which reads the row's current adapter position and passes the clicked
 * view and that position to the listener given in the constructor.
 */
package com.selroria.android.uimodules.restaurantList.adapters

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selroria.android.R

/**
 * The listener is a var, so the caller can swap it after the holder is created; later taps go to
 * the new listener.
 */
class RestaurantsListViewHolder(
    itemView: View,
    var onRestaurantItemClickListener: OnRestaurantItemClickListener

) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * Taken from the row view, so it is the context the row was inflated with.
     */
    val context: Context = itemView.context
    val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.root_restaurant_item)
    val card: CardView = itemView.findViewById(R.id.card)
    val imgRestaurant: ImageView = itemView.findViewById(R.id.img_restaurant)
    val textViewImageError: TextView = itemView.findViewById(R.id.text_view_image_error)
    val imgRestaurantError: ImageView = itemView.findViewById(R.id.img_restaurant_error)
    val txtRestaurantName: AppCompatTextView = itemView.findViewById(R.id.txt_restaurant_name)
    val txtCuisinesName: TextView = itemView.findViewById(R.id.txt_cuisines)
    val txtCityName: TextView = itemView.findViewById(R.id.txt_city_name)
    val txtDistance: TextView = itemView.findViewById(R.id.txt_distance)
    val rootDistance: LinearLayout = itemView.findViewById(R.id.root_distance)
    val txtIsStarDeal: TextView = itemView.findViewById(R.id.text_view_is_star_deal)
    val txtStarDealText: TextView = itemView.findViewById(R.id.text_view_offer_text)
    val btnShowAvailability: Button = itemView.findViewById(R.id.btnShowAvailability)
    val tvNoRestaurantAvailableMessage: TextView =
        itemView.findViewById(R.id.tvNoRestaurantAvailableMessage)
    /**
     * Nested list inside the row; no adapter or layout manager is set here, so the binding code
     * must supply them.
     */
    var recyclerViewHorizontalList: RecyclerView = itemView.findViewById(R.id.idRecyclerViewHorizontalList)
    var reviewCount: TextView = itemView.findViewById(R.id.reviewCount)
    var ratingBarLayout: LinearLayout = itemView.findViewById(R.id.ratingBarOffersDetailsViewLayout)
    var ratingMsgLayout: LinearLayout = itemView.findViewById(R.id.ratingMsgOffersDetailsViewLayout)
    /**
     * One image view per rating star, five in all.
     */
    var ratingStarOne: ImageView = itemView.findViewById(R.id.ratingOne)
    var ratingStarTwo: ImageView = itemView.findViewById(R.id.ratingTwo)
    var ratingStarThree: ImageView = itemView.findViewById(R.id.ratingThree)
    var ratingStarFour: ImageView = itemView.findViewById(R.id.ratingFour)
    var ratingStarFive: ImageView = itemView.findViewById(R.id.ratingFive)
    var guideMichelinYear: TextView = itemView.findViewById(R.id.guide_michelin_title)
    var guideMichelinStars: ImageView = itemView.findViewById(R.id.guide_michelin_stars)
    var guideMichelinContainer: LinearLayout = itemView.findViewById(R.id.guide_michelin_container)

    init {
        // Only the card registers this holder as its click listener, so taps on the row outside
        // the card never reach onClick.
        card.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val position = adapterPosition
        // The position is NO_POSITION (-1) while the item is being removed or a layout is pending,
        // so returning here keeps -1 from reaching the listener.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The view passed on is the card, since it is the only view wired to this handler.
        onRestaurantItemClickListener.onItemClicked(v, position)
    }
}
