/*
 * Reports whether location services are on, through the compat helper so that older Android
 * versions get an answer too.
 */
package app.helpers

import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat

/** Whether the device's location (GPS or network) is switched on. */
class LocationChecker {
    fun isLocationEnabled(context: Context): Boolean {
        // When there is no LocationManager, location counts as off.
        val manager = context.getSystemService<LocationManager>() ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
