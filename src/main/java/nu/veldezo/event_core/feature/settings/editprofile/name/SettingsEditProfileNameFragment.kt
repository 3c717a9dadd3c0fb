/*
 * Shows a form for editing the user's first and last name inside the editProfile flow. Each
 * keystroke is pushed into the graph-scoped view model, and the save button calls its update().
 * The view model drives the screen back through observed streams: loading shows the loader,
 * formValid enables saving, user fills both fields, and userUpdated closes the screen. All
 * observers are bound to the view lifecycle, so they are dropped with the view and registered
 * again when it is recreated.
 */
package nu.veldezo.event_core.feature.settings.editprofile.name

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController as navArgs
import ui.layout.FragmentSettingsEditProfileNameBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel
import app.ui.dispatch.onTextChanged as afterTextChanged
import app.ui.dispatch.observe
import app.ui.dispatch.removeParent
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileNameFragment : Hilt_SettingsEditProfileNameFragment(R.layout.fragment_settings_edit_profile_name) {

    val navArgs by navArgs()
    @JvmField val navController: Lazy<androidx.navigation.NavController> = navArgs()

    // Scoped to the editProfile navigation graph, so the edit-profile screens share one view model
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel by activityViewModels<MainViewModel>()

    val binding by viewBinding(FragmentSettingsEditProfileNameBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { findNavController().navigateUp() }
        // Text listeners are attached before the user observer below, so the view model receives
        // every later edit of these fields.
        binding.firstName.editText.afterTextChanged { viewModel.setFirstName(it) }
        binding.lastName.editText.afterTextChanged { viewModel.setLastName(it) }

        // Calls update() with no arguments, unlike the password screen, which passes onlyPassword
        // = true.
        binding.saveButton.setOnClickListener { viewModel.update() }
        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        viewModel.loading.observe(viewLifecycleOwner) { binding.loader.isVisible = it }
        // Any emission closes the screen, whatever value it carries.
        viewModel.userUpdated.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // A null user leaves whatever is already typed in both fields untouched.
        viewModel.user.observe(viewLifecycleOwner) { user ->
            user?.let {
                binding.firstName.editText.setText(it.firstName)
                binding.lastName.editText.setText(it.lastName)
            }
        }
        // Uses the helper form that takes the source and the owner, rather than the LiveData
        // extension used above.
        observe(viewModel.formValid, viewLifecycleOwner) { binding.saveButton.isEnabled = it }
        // Every emission of the application bar has removeParent called on it while this view is
        // alive.
        mainViewModel.applicationBar.observe(viewLifecycleOwner) { it.removeParent() }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties = arrayOf(SettingsEditProfileNameFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
