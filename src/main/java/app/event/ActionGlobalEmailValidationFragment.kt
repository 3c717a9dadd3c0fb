/*
 * Navigation action to the email validation screen; each read of arguments builds a new Bundle
 * that holds the email under the key "email".
 */
package app.event

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionGlobalEmailValidationFragment(
    val email: String,
): NavDirections {
    override val actionId: Int = R.id.action_global_emailValidationFragment
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("email", this.email)
            return bundle
        }
}
