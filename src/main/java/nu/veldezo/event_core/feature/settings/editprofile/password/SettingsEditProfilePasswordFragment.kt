/*
 * Shows a password-change form inside the editProfile flow, backed by the same graph-scoped view
 * model as the name screen. The current password entry goes to setPasswordVerification and the new
 * one to setPasswordNew. Save calls update with onlyPassword = true. Loading, form validity and
 * two completion signals come back from the view model as observed streams. Both password fields
 * have their icons tinted with the active event's primary colour before any input arrives.
 */
package nu.veldezo.event_core.feature.settings.editprofile.password

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController as navArgs
import ui.layout.FragmentSettingsEditProfilePasswordBinding
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import app.ui.dispatch.onTextChanged as afterTextChanged
import app.ui.dispatch.observe
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfilePasswordFragment :
    Hilt_SettingsEditProfilePasswordFragment(R.layout.fragment_settings_edit_profile_password) {

    /**
     * Kept private here, while the name screen exposes the same delegate publicly.
     */
    private val navArgs by navArgs()
    @JvmField val navController: Lazy<androidx.navigation.NavController> = navArgs()

    // Scoped to the editProfile navigation graph, so the edit-profile screens share one view model
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    val binding by viewBinding(FragmentSettingsEditProfilePasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.currentPassword.setIconTint(ActiveEventManager.primaryColor)
        // Each change to the current-password text replaces the verification value held in the
        // view model.
        binding.currentPassword.editText.afterTextChanged {
            viewModel.setPasswordVerification(it)
        }

        binding.newPassword.setIconTint(ActiveEventManager.primaryColor)
        binding.newPassword.editText.afterTextChanged { viewModel.setPasswordNew(it) }

        binding.saveButton.setOnClickListener { viewModel.update(onlyPassword = true) }

        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        // The loader stays visible for as long as the shared loading stream emits true.
        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        // Both passwordChanged and passwordUpdated close the screen, so an emission from either
        // one is enough to leave it.
        viewModel.passwordChanged.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        viewModel.passwordUpdated.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // The save button follows formValid, so it stays disabled until the view model reports the
        // form as valid.
        observe(viewModel.formValid, viewLifecycleOwner) { binding.saveButton.isEnabled = it }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties = arrayOf(SettingsEditProfilePasswordFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
