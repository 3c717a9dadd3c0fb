/*
 * Edits the email address within the edit-profile flow. Typed text goes straight into a shared
 * view model, the save button asks that model to save, and its save event pops this screen. The
 * model is scoped to the editProfile navigation graph, and profile updates from the activity-wide
 * MainViewModel are forwarded into it. Error text and loading state come back through observers
 * tied to the view lifecycle.
 */
package nu.veldezo.event_core.feature.settings.editprofile.email

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import nu.veldezo.event_core.theme.ThemeColors
import app.ui.dispatch.observeValue as observeState
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as argsLazy
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import ui.layout.FragmentSettingsEditProfileEmailBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import nu.veldezo.shared.data.model.LoadingState

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileEmailFragment : Hilt_SettingsEditProfileEmailFragment(R.layout.fragment_settings_edit_profile_email) {

    val binding by viewBinding(FragmentSettingsEditProfileEmailBinding::bind)

    private val navArgs by argsLazy()
    @JvmField val navController: Lazy<androidx.navigation.NavController> = argsLazy()
    /**
     * Scoped to the editProfile navigation graph, so every screen in that graph reuses one
     * instance that outlives this fragment.
     */
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        // save() takes no argument, so the view model must already hold the email, which it gets
        // from these per-keystroke updates.
        binding.email.editText.onTextChanged { viewModel.setEmail(it) }
        binding.saveButton.setOnClickListener { viewModel.save() }

        // Styling
        binding.loader.indeterminateTintList = ThemeColors.primaryColorStateList

        // Live data
        viewModel.saveEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        // Content
        viewModel.emailError.observe(viewLifecycleOwner) {
            binding.email.setError(it)
        }

        viewModel.loadingState.observeState(viewLifecycleOwner) {
            binding.loader.isVisible = it == LoadingState.LOADING
            binding.saveButton.isVisible = it != LoadingState.LOADING
            // LOADING shows the loader and hides the button. STANDBY shows the button with enabled
            // true. Any other state shows the button with enabled false.
            binding.saveButton.enableButton(loading = it == LoadingState.LOADING, enabled = it == LoadingState.STANDBY)
        }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {
            // Each profile emission from the activity-scoped MainViewModel is handed on to the
            // graph-scoped model, with an empty callback.
            viewModel.onProfileUpdate(it) {}
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileEmailFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
