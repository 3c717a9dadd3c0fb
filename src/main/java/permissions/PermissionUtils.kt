/*
 * Answers permission checks through ContextCompat and keeps one polling loop on the main looper
 * that publishes location permission changes to state. startMonitoring stops any earlier loop
 * before starting its own, so at most one runnable is scheduled. stopMonitoring removes it. The
 * loop, handler and LiveData live in the companion object, so every caller shares them.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Checks of the runtime permissions the app asks for.
 */
class PermissionUtils {

    companion object {

        /**
         * Starts with no value, so the first check after startMonitoring always sets it.
         */
        private val mutableState = MutableLiveData<Boolean>()
        private val handler = Handler(Looper.getMainLooper())
        private var monitor: Runnable? = null

        /**
         * Whether location may be used, updated while [startMonitoring] runs (the user can
         * revoke it in the system settings at any time).
         */
        val state: LiveData<Boolean> = mutableState

        /** True when fine or coarse location is granted. */
        fun hasLocationPermission(context: Context): Boolean =
            isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

        /** True when everything live tracking needs is granted: the location. */
        fun hasPermissions(context: Context): Boolean = hasLocationPermission(context)

        /** Calls [callback] with whether the permissions live tracking needs are granted. */
        fun withPermissions(context: Context, callback: (Boolean) -> Unit) {
            callback(hasPermissions(context))
        }

        /**
         * Checks the location permission now and then every [intervalMs] milliseconds on the main
         * thread, publishing changes to [state], until [stopMonitoring].
         */
        fun startMonitoring(context: Context, intervalMs: Long) {
            // Clears an earlier loop first; two self-rescheduling runnables would otherwise both
            // keep polling.
            stopMonitoring(context)
            // The runnable holds only the application context, so the repeating callback doesn't
            // keep the calling screen's context.
            val appContext = context.applicationContext
            val check = object : Runnable {
                override fun run() {
                    val granted = hasLocationPermission(appContext)
                    // Only a changed answer is published, so observers aren't told the same result
                    // every interval.
                    if (mutableState.value != granted) mutableState.value = granted
                    // Reschedules itself on every run; the loop ends only when stopMonitoring
                    // removes the stored runnable.
                    handler.postDelayed(this, intervalMs)
                }
            }
            monitor = check
            // The first check runs at once on the caller's thread, and setting the LiveData value
            // there requires the main thread, so startMonitoring must be called from it.
            check.run()
        }

        /**
         * The context is not read. With no loop running this only sets monitor to null again.
         */
        fun stopMonitoring(@Suppress("UNUSED_PARAMETER") context: Context) {
            monitor?.let { handler.removeCallbacks(it) }
            monitor = null
        }

        private fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}

/** True when the camera permission is granted (for taking a picture or scanning a code). */
fun Fragment.hasCameraPermission(): Boolean =
    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
