/*
 * Represents a named, addressed map location parsed from JSON that can also be passed through a
 * Parcel. writeToParcel and createFromParcel must handle the same fields in the same order: name,
 * an icon flag with an optional constant name, address, latitude and longitude. formatDistance
 * measures the great-circle distance from a position and turns it into a localized text in the
 * user's unit, with capped close and far bands.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass

import events.tracx.cyclehartstichting.R

import com.google.maps.android.SphericalUtil

import app.preferences.AppPreferences

import util.formatDistanceValue
import util.roundDistance

@JsonClass(generateAdapter = true)
data class Poi(
    val name: String,
    val icon: Icon?,
    val address: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    fun getLatLng() = LatLng(latitude, longitude)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        // The 0/1 flag tells the reader whether an icon name string follows, so it knows whether
        // to consume that extra string.
        if (icon == null) writeInt(0) else {
            writeInt(1)
            writeString(icon.name)
        }
        writeString(address)
        writeDouble(latitude)
        writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<Poi> {
        override fun createFromParcel(parcel: Parcel) = Poi(
            name = parcel.readString()!!,
            icon = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the stored name no longer matches an
                // Icon constant.
                Icon.valueOf(parcel.readString()!!)
            },
            address = parcel.readString()!!,
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<Poi>(size)

        /**
         * SphericalUtil returns meters, which are converted to feet when the preference is MILES.
         * Every unit other than KILOMETERS takes the feet branch below.
         */
        fun formatDistance(poi: Poi, context: Context, position: LatLng): String {
            val units = AppPreferences.getUnitDistance()
            // Angle in radians times the mean earth radius gives meters
            var distance = SphericalUtil.computeDistanceBetween(poi.getLatLng(), position)
            // Meters to feet
            if (units == UnitDistance.MILES) distance *= 3.2808
            return if (units == UnitDistance.KILOMETERS) {
                // For example, 500 m falls in 11..1000 and shows as a meters string with 500. 1500
                // m goes to formatDistanceValue, and anything past 2000 shows the far text around
                // a formatted 2000 m.
                when (roundDistance(distance)) {
                    in 0..10 -> context.getString(
                        R.string.tracking_poi_distance_close,
                        context.getString(R.string.general_amount_meters, 10)
                    )
                    in 11..1000 -> context.getString(
                        R.string.general_amount_meters,
                        distance.toInt()
                    )
                    in 1001..2000 -> formatDistanceValue(distance, context, true, 0, units)
                    else -> context.getString(
                        R.string.tracking_poi_distance_far,
                        formatDistanceValue(2000.0, context, true, 0, units)
                    )
                }
            } else {
                // 5280 feet is one mile and 10560 feet is two miles. The middle band converts feet
                // back to meters before formatting. 3218.727139722019 equals 10560 / 3.2808, so
                // the far text is built from two miles expressed in meters.
                when (roundDistance(distance)) {
                    in 0..30 -> context.getString(
                        R.string.tracking_poi_distance_close,
                        context.getString(R.string.general_amount_feet, 30)
                    )
                    in 31..5280 -> context.getString(
                        R.string.general_amount_feet,
                        distance.toInt()
                    )
                    in 5281..10560 -> formatDistanceValue(
                        distance / 3.2808,
                        context,
                        true,
                        0,
                        units
                    )
                    else -> context.getString(
                        R.string.tracking_poi_distance_far,
                        formatDistanceValue(3218.727139722019, context, true, 0, units)
                    )
                }
            }
        }
    }

}
