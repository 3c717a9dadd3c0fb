/*
 * A startup-state observer whose kind picks the action on target. Only kind 5, on a
 * SplashActivity, does anything.
 */
package listeners

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.splash.SplashActivity
import nu.veldezo.event_core.feature.splash.StartupState

/**
 * Observer shared by several screens; [kind] selects what runs on [target].
 */
class ShortcutListActionListener(private val target: Any, private val kind: Int) : Observer<StartupState?> {
    override fun onChanged(value: StartupState?) {
        when (kind) {
            // The launch intent is read: open the main screen with it (and a tapped push's action)
            // and close the splash.
            5 -> {
                val activity = target as SplashActivity
                // Null when the launch intent has no action. It is passed on either way.
                val action = activity.intent.getSerializableExtra("extra_notification_action")
                activity.startActivity(MainActivity.intent(activity, value).putExtra("extra_notification_action", action))
                // Finishing after starting the main screen keeps Back from returning to the
                // splash.
                activity.finish()
            }
        }
    }
}
