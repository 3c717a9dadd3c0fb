/*
 * Builds the list dialog for picking a gender from the array the navigation action put under
 * "genders", and falls back to every Gender constant except the last when that argument is
 * missing. A tap stores the choice in the edit-profile view model and then starts its save in that
 * view model's scope. The save is therefore tied to the view model, not to this dialog, which an
 * item tap dismisses.
 */
package nu.veldezo.event_core.feature.settings.editprofile.gender

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.Gender

/**
 * The gender picker of the edit-profile gender screen (destination of
 * [SettingsEditProfileGenderFragmentDirections]): lists the genders passed under "genders"; the
 * picked one is saved to the profile through the edit-profile graph's view model, whose save event
 * closes the gender screen.
 */
@AndroidEntryPoint(DialogFragment::class)
class SettingsEditProfileGenderDialog : Hilt_SettingsEditProfileGenderDialog() {

    /**
     * Scoped to the editProfile navigation graph, so this is the same instance the other
     * edit-profile screens use while that graph is on the back stack.
     */
    private val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing "genders" argument makes the safe cast give null, which selects the fallback
        // list.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val genders = (requireArguments().getSerializable("genders") as? Array<Gender>)
            ?: Gender.values().dropLast(1).toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_edit_profile_gender)
            .setItems(genders.map { getString(it.genderRes) }.toTypedArray()) { _, which ->
                val model = viewModel
                // which indexes both the label array and genders, because the labels were mapped
                // from genders in the same order.
                model.setGender(genders[which])
                // setGender runs before the launch, so the save starts after the picked value is
                // already in the view model.
                model.viewModelScope.launch { model.saveGender() }
            }
            .setNegativeButton(R.string.general_cancel, null)
            .create()
    }
}
