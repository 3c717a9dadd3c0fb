/*
 * Clears the date-of-birth field's focus only while the fragment still has a view, so a late call
 * does nothing.
 */
package callbacks

import nu.veldezo.sportid.register.MaterialRegisterFragment

/** A date picker of the register form closed without a date: the date field lets go of its focus. */
class DateSelectedCallback(private val fragment: MaterialRegisterFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.view != null) fragment.binding.dateOfBirth.clearFocus()
    }
}
