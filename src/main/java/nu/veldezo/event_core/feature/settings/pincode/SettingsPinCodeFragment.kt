/*
 * Runs the PIN-code settings screen: keypad taps go to SettingsPinCodeViewModel, which collects
 * digits and submits a full entry, and the fragment redraws from that view model's LiveData. Dots
 * follow the entry, a mismatch shakes the keypad, an overlay covers the request and a saved PIN
 * closes the screen.
 */
package nu.veldezo.event_core.feature.settings.pincode

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import app.event2.ActiveEventManager
import app.pincode.ProfileObserver
import nu.veldezo.event_core.feature.main.MainViewModel
import ui.layout.FragmentSettingsPinCodeBinding
import app.navigation.lazyNavController as nav
import app.ui.dispatch.observeEvents
import app.ui.dispatch.observeValue
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SettingsPinCodeFragment : Hilt_SettingsPinCodeFragment(R.layout.fragment_settings_pin_code) {

    val binding: FragmentSettingsPinCodeBinding by viewBinding(FragmentSettingsPinCodeBinding::bind)
    val navigator: NavController by nav()
    val viewModel: SettingsPinCodeViewModel by viewModels()
    val navController: NavController get() = navigator
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Loaded first in onViewCreated, before the pinEvents observer that plays it is registered, so
     * the shake callback never finds it uninitialized.
     */
    lateinit var shakeAnimation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Init animations
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        // Loading indicator color
        binding.loadingIndicator.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        // Close
        binding.close.setOnClickListener { navigator.popBackStack() }

        // Keyboard
        binding.keyboard.buttonScanQr.visibility = View.GONE
        binding.keyboard.buttonScanQr.setOnClickListener { }
        binding.keyboard.buttonBackspace.setOnClickListener { viewModel.popDigit() }
        // Buttons are found by the tags digit0 to digit9; the view model reads the digit from that
        // tag and falls back to the button text.
        val grid = binding.keyboard.grid
        (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }.forEach { button ->
            button.setOnClickListener {
                // With "123" typed, a button tagged digit7 makes "1237"; that length equals
                // PIN_LENGTH, so the view model starts the submission and ignores further taps
                // until the entry is emptied.
                viewModel.addDigit(button)
            }
        }

        viewModel.pinEntry.observe(viewLifecycleOwner) { pinEntry ->
            val indicator = binding.indicator.root
            for (i in 0 until indicator.childCount) {
                // Dot i is lit while i is below the entry length: after two digits dots 0 and 1
                // are lit, and a backspace unlights dot 1.
                indicator.getChildAt(i).isActivated = i < pinEntry.length
            }
        }

        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))

        viewModel.status.observe(viewLifecycleOwner) { res ->
            binding.status.setText(res)
        }

        // Fires when verifyPinCode fails, after it has emptied the entry and reset the status, so
        // the shake comes with cleared dots.
        viewModel.pinEvents.observeEvents(viewLifecycleOwner) {
            binding.keyboard.grid.startAnimation(shakeAnimation)
        }

        viewModel.pinChanged.observe(viewLifecycleOwner) {
            navigator.popBackStack()
        }

        // True while verifyPinCode awaits the repository, false once it returns.
        viewModel.success.observeValue(viewLifecycleOwner) { success ->
            binding.loadingOverlay.visibility = if (success) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val propertyDelegates = arrayOf(SettingsPinCodeFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}
