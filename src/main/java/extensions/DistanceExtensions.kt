package extensions

import android.content.Context
import app.preferences.AppPreferences
import util.formatDistanceValue

/**
 * A distance in meters in the user's distance unit with two decimals (e.g. "12.34 km"); the
 * unit's label is left off when [stripUnit] is set.
 */
fun Double.toDistanceString(context: Context, stripUnit: Boolean): String =
    formatDistanceValue(this, context, !stripUnit, 2, AppPreferences.getUnitDistance())
