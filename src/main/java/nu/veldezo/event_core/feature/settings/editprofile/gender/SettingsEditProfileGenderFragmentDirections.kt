/*
 * Describes the single navigation action from the gender screen to its picker. The offered genders
 * travel in the argument bundle as a serializable array, and the picker reads them back under the
 * same "genders" key.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import nu.veldezo.shared.data.model.Gender

/** The navigation actions of the edit-profile gender screen. */
object SettingsEditProfileGenderFragmentDirections {

    /** Opens the gender picker with the genders it offers, under the "genders" key. */
    data class ActionSettingsEditProfileGenderToSettingsEditProfileGenderDialog(
        val genders: Array<Gender>
    ) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply {
                // An array of an enum is Serializable, so it goes into the bundle as is.
                putSerializable("genders", genders)
            }

        override val actionId: Int
            get() = R.id.action_settingsEditProfileGender_to_settingsEditProfileGenderDialog

        /**
         * Compares array contents: a data class would otherwise compare the Array property by
         * reference, so two actions with equal genders would differ.
         */
        override fun equals(other: Any?): Boolean =
            other is ActionSettingsEditProfileGenderToSettingsEditProfileGenderDialog && genders.contentEquals(other.genders)

        /**
         * Matches equals, so actions with the same genders in the same order hash alike.
         */
        override fun hashCode(): Int = genders.contentHashCode()
    }

    fun actionSettingsEditProfileGenderToSettingsEditProfileGenderDialog(genders: Array<Gender>): NavDirections =
        ActionSettingsEditProfileGenderToSettingsEditProfileGenderDialog(genders)
}
