/*
 * Writes each preset to a Parcel as a tag string; SPORT and COUNTRY add one more string, the
 * sport's constant name or the country code, and CREATOR reads them back in that order. The data
 * objects are matched by equality in writeToParcel, so each tag must stay unique.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A filter the events map opens with, chosen on the overview: a date group, a sport or a country
 * (by its alpha-2 code). Passed as a navigation argument, hence Parcelable; the CREATOR below
 * serves every subclass.
 */
sealed class EventFilterPreset : Parcelable {

    data object TODAY : EventFilterPreset()

    data object UPCOMING : EventFilterPreset()

    data object FINISHED : EventFilterPreset()

    data class SPORT(val sport: Sport) : EventFilterPreset()

    data class COUNTRY(val code: String) : EventFilterPreset()

    /**
     * Returns 0 because no preset holds file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            TODAY -> dest.writeString("today")
            UPCOMING -> dest.writeString("upcoming")
            FINISHED -> dest.writeString("finished")
            is SPORT -> {
                dest.writeString("sport")
                dest.writeString(sport.name)
            }
            is COUNTRY -> {
                dest.writeString("country")
                dest.writeString(code)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventFilterPreset> {
            // The reads must follow the order in which writeToParcel writes. An unknown tag
            // throws, a sport name that Sport lacks makes valueOf throw, and a missing second
            // string fails the !! check.
            override fun createFromParcel(source: Parcel): EventFilterPreset =
                when (val kind = source.readString()) {
                    "today" -> TODAY
                    "upcoming" -> UPCOMING
                    "finished" -> FINISHED
                    "sport" -> SPORT(Sport.valueOf(source.readString()!!))
                    "country" -> COUNTRY(source.readString()!!)
                    else -> throw IllegalArgumentException("Unknown filter preset $kind")
                }

            // Backs Parcelable arrays; every entry starts as null.
            override fun newArray(size: Int): Array<EventFilterPreset?> = arrayOfNulls(size)
        }
    }
}
