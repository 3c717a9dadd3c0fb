/*
 * Provides the intents and helpers that the login screens use to leave the account flow. timeline
 * replaces the task with the host's main screen after a login; forgotPassword opens the
 * forgot-password screen in a given design. Fragment extensions supply fade options and start
 * several activities as one back stack. EmailInputError sets or clears an e-mail field's error
 * from a string resource.
 */
package nu.veldezo.sportid.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import app.register.Customization
import com.google.android.material.textfield.TextInputLayout
import di.KoinGlobals
import theme.LoginTheme
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity

/**
 * The app that hosts the account screens: its context and the activity that shows its timeline,
 * where the user lands after logging in.
 */
class Theme(val context: Context, val mainActivity: Class<out Activity>) : LoginTheme(context)

/**
 * The screens to start after a login: the host's main screen as a new task, so every screen
 * reloads with the new session.
 */
fun timeline(theme: Theme = KoinGlobals.koin().get(), customization: Customization = Customization()): Array<Intent> =
    arrayOf(
        Intent(theme.context, theme.mainActivity).apply {
            /**
             * CLEAR_TASK works only together with NEW_TASK; together they remove every screen
             * below, so none keeps the old session's state.
             */
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            /**
             * The main screen gets the login's customization as an extra as well.
             */
            putExtra("extra_customization", customization)
        }
    )

/** The forgot-password screen in the design [registerType] (SportIdDesign), with the login's customization. */
fun forgotPassword(theme: Theme, customization: Customization, registerType: Int): Intent =
    Intent(theme.context, ForgotPasswordActivity::class.java).apply {
        putExtra("extra_customization", customization)
        // ForgotPasswordActivity reads this extra to pick the same design the login used.
        putExtra("extra_register_type", registerType)
    }

/** Options that cross-fade into the started screens. */
fun Fragment.fade(): Bundle? =
    ActivityOptionsCompat.makeCustomAnimation(requireContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

/** Starts [intents] as one back stack from this fragment's activity; nothing when it is detached. */
fun Fragment.startActivities(intents: Array<Intent>, options: Bundle?) {
    // A detached fragment has no activity, and the call is then skipped instead of throwing.
    activity?.startActivities(intents, options)
}

/** Shows an e-mail field's error; a null resource clears it. */
object EmailInputError {
    /**
     * The string is resolved against the field's own context, so it follows that context's
     * configuration.
     */
    fun dispatch(layout: TextInputLayout, @StringRes error: Int?) {
        // A null resource sets a null error, which clears the message.
        layout.error = error?.let { layout.context.getString(it) }
    }
}
