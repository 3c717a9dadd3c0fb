/*
 * Maps each button action on the edit-profile settings screen to its response. The image action
 * opens a dialog to take a photo or choose one from the gallery. The profile fields navigate to
 * their own edit screens through CoroutineLauncher.navigate. Delete profile opens a confirmation
 * dialog. Any action not listed is ignored. The handler keeps no state of its own, and every call
 * reads the fragment afresh.
 */
package settingsprofile

import app.actions.ActionClickListener
import actions.PhotoPickListener
import app.actions.ReviewClickListener
import app.coroutines.CoroutineLauncher
import app.dialog.AlertBuilder
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class SettingsActionHandler(
    private val fragment: SettingsEditProfileFragment
) : (SettingsButtonAction) -> Unit {
    override fun invoke(it: SettingsButtonAction) {
        when (it) {
            SettingsButtonAction.IMAGE -> {
                AlertBuilder(fragment.requireContext(), 0).apply {
                    // The photo and gallery choices use the first two custom buttons. Cancel takes
                    // the positive slot with no listener, so pressing it only closes the dialog.
                    setButton1(R.string.take_photo, ActionClickListener(fragment, 4))
                    setButton2(R.string.choose_from_gallery, PhotoPickListener(fragment, 2))
                    setPositiveButton(R.string.cancel)
                    // show() runs last inside apply, after all buttons and labels are set.
                    show()
                }
            }
            // Each field opens its own edit screen with the fragment's NavController.
            SettingsButtonAction.NAME -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.DATE_OF_BIRTH -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.GENDER -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.EMAIL -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.PASSWORD -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment,
                    fragment.navController
                )
            }
            // Nationality is edited on the country screen.
            SettingsButtonAction.NATIONALITY -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.ROLE -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.START_NUMBER -> {
                CoroutineLauncher.navigate(
                    R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment,
                    fragment.navController
                )
            }
            SettingsButtonAction.DELETE_PROFILE -> {
                AlertBuilder(fragment.requireContext(), 0).apply {
                    // The trash icon is tinted with ActiveEventManager.primaryColor, read when the
                    // dialog is built.
                    setIcon(R.drawable.ic_trash, ActiveEventManager.primaryColor)
                    setSubtitle(R.string.settings_remove_account_dialog_title)
                    setTitle(R.string.settings_remove_account_dialog_message)
                    // The remove choice sits on the negative button and is handled by a
                    // ReviewClickListener holding the fragment. Cancel again takes the positive
                    // slot with no listener.
                    setNegativeButton(
                        R.string.general_remove,
                        ReviewClickListener(fragment, 2)
                    )
                    setPositiveButton(R.string.general_cancel)
                    show()
                }
            }
            else -> Unit
        }
    }
}
