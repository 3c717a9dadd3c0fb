/*
 * Base for the app's activities. Each subclass gets the global Koin scope as its tracking
 * provider, a prebuilt error message bar on its content view, portrait-only orientation, and a
 * subscription to app-wide events that follows the activity's lifecycle.
 */
package app.register

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.common.LazyHolder
import app.component.KoinScopeOwner
import org.koin.core.scope.Scope as KoinScope
import di.KoinGlobals
import app.shared.AppEvents
import app.ui.MessageBar
import app.ui.dispatch.ResultDispatchObserver
import events.tracx.cyclehartstichting.R

abstract class BaseActivity : AppCompatActivity(), KoinScopeOwner {
    final override val trackingProvider: KoinScope
        get() = KoinGlobals.get()

    @JvmField
    val errorSnackbar = LazyHolder {
        // The bar is attached to the window's content view, so this block can only run once the
        // activity has a window.
        MessageBar.create(findViewById(android.R.id.content)).apply {
            title = view.context.getString(R.string.general_oops)
            icon = R.drawable.ic_close_shield
            tintError()

            autoDismiss = true
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Registered right after super.onCreate with this activity as lifecycle owner, so every
        // subclass receives the events without registering anything itself.
        AppEvents.events.observe(this, ResultDispatchObserver(this, 1))
    }

    companion object {
        const val NONE = 0
    }
}
