package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import app.event2.ActiveEventManager
import app.race.display.ShortcutNavigation
import events.tracx.cyclehartstichting.R

object ShareHelper {

    lateinit var applicationId: String

    @JvmStatic
    fun shareEvent(activity: Context, shortcut: ShortcutNavigation) {

        // The base string is used as the URI authority, so it must be a host name without a
        // scheme.
        val deeplinkUrl = activity.getString(R.string.deep_link_base_url)
        val uri = Uri.Builder()
            .scheme("https")
            .authority(deeplinkUrl)
            .appendPath(applicationId)
            .appendPath(shortcut.path)
            .apply {
                // shortcut.eventId only decides whether event_id is added; its value comes from
                // ActiveEventManager.selectedEventId.
                if (shortcut.eventId != null) {
                    shortcut.eventId.toLong()
                    appendQueryParameter("event_id", ActiveEventManager.selectedEventId.toString())
                }
            }
            .appendQueryParameter(shortcut.key, shortcut.value.toString())
            .build()
        activity.startActivity(
            ShareCompat.IntentBuilder(activity)
                .setText(uri.toString())
                .setType("text/*")
                .createChooserIntent()
                // Started from a view model (application context) the chooser needs its own task.
                .apply { if (activity !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        )
    }
}
