/*
 * Lets the user link or unlink a start number on their profile. Text typed in the input is
 * validated by ProfileStartNumberViewModel, whose inputState enables the connect button, and the
 * connect and disconnect clicks call into the same model. Its startNumberState drives the loader
 * and the connect button. One-off events shake the input, report errors, or, on save, reload the
 * activity-level profile from MainViewModel and navigate up. The profile from MainViewModel is
 * pushed into the view model whenever it changes.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.event2.ActiveEventManager
import app.ui.dispatch.onTextChanged as afterTextChanged
import app.ui.dispatch.observe
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as argsLazy
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.State
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import ui.layout.FragmentSettingsEditProfileStartNumberBinding

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileStartNumberFragment :
    Hilt_SettingsEditProfileStartNumberFragment(R.layout.fragment_settings_edit_profile_start_number) {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)

    /**
     * Scoped to this fragment, so its state is cleared when the fragment is removed, unlike a view
     * model shared across the edit-profile graph.
     */
    val viewModel: ProfileStartNumberViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val navController by argsLazy()
    /**
     * Set in onViewCreated before the shakeEvent observer is registered, so it is loaded by the
     * time a shake plays.
     */
    lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        binding.back.setOnClickListener {
            navController.navigateUp()
        }

        (binding.startNumberLayout.startNumberInput as AppCompatEditText).afterTextChanged {
            // Runs validation on every text change, and the result comes back through inputState.
            viewModel.validate(it)
        }

        binding.connectButton.setOnClickListener {
            viewModel.connectStartNumber()
        }

        binding.disconnectButton.setTextColor(ActiveEventManager.primaryColor)
        binding.disconnectButton.setOnClickListener {
            viewModel.deleteStartNumber()
        }

        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        // Gives the view model the current profile whenever it changes.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            viewModel.updateProfile(profile)
        }

        viewModel.inputState.observe(viewLifecycleOwner) { isValid ->
            binding.connectButton.isEnabled = isValid
        }

        observe(viewModel.startNumberState, viewLifecycleOwner) { state ->
            when (state) {
                // While a request runs, the loader shows and connect is disabled so it cannot be
                // submitted twice.
                State.Loading -> {
                    binding.loader.isVisible = true
                    binding.connectButton.isEnabled = false
                }

                is State.Error -> {
                    binding.loader.isVisible = false
                    binding.connectButton.isEnabled = true
                }

                is State.Completed -> {
                    // After completion, connect stays disabled until inputState emits again.
                    binding.loader.isVisible = false
                    binding.connectButton.isEnabled = false
                }
            }
        }

        viewModel.startNumberValue.observe(viewLifecycleOwner) { startNumber ->
            binding.startNumberLayout.startNumberInput.setText(startNumber)
        }

        viewModel.shakeEvent.observe(viewLifecycleOwner) {
            binding.startNumberLayout.root.startAnimation(shakeAnimation)
        }

        viewModel.saveEvent.observe(viewLifecycleOwner) {
            // Same exit as a completed role save: refresh the main profile, then pop back.
            mainViewModel.load(true)
            findNavController().navigateUp()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) {
            // Re-enables connect for another try, as the Error branch of startNumberState also
            // does.
            binding.connectButton.isEnabled = true
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileStartNumberFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
