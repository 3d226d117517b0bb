/*
 * Parcelable latitude and longitude pair, both defaulting to zero.
 */
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Polygon(val latitude: Double = 0.0, val longitude: Double = 0.0) : Parcelable
