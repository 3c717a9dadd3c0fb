package geo

import android.location.Location

/** The fix's horizontal accuracy in metres; a fix without one counts as unusable (infinitely vague). */
fun accuracyOf(location: Location): Float =
    if (location.hasAccuracy()) location.accuracy else Float.MAX_VALUE
