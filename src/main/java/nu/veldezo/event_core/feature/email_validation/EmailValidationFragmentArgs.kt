/*
 * Carries the validation screen's address in a Bundle under the key "email". toBundle and
 * fromBundle must keep using the same key, which the view model also reads from its saved state.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the email validation screen: the address the validation mail went to.
 */
data class EmailValidationFragmentArgs(
    @JvmField val email: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailValidationFragmentArgs {
            bundle.classLoader = EmailValidationFragmentArgs::class.java.classLoader
            // A missing or null value throws IllegalArgumentException.
            val email = requireNotNull(bundle.getString("email")) {
                "Argument \"email\" is missing and does not have an android:defaultValue"
            }
            return EmailValidationFragmentArgs(email)
        }
    }
}
