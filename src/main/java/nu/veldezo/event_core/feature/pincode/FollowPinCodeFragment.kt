/*
 * A pin code entry screen that looks up a participant. Digit and delete keys send input to the
 * view model, which holds the typed code. The screen's observers follow that code to light the
 * indicator dots and enable the delete key, shake the dots on a wrong code, and show the name and
 * initials of the participant found. A participant found by the view model and a participant id
 * returned by the QR scan screen both go to navigateToParticipant.
 */
package nu.veldezo.event_core.feature.pincode

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.event.ParticipantDetailBottomSheetAction
import app.event2.ActiveEventManager
import app.coroutines.navigateSafe
import app.navigation.lazyNavController
import app.pincode.FollowPinCodeArgs
import app.pincode.StateObserver
import app.ui.dispatch.observeEvents
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentFollowPinCodeBinding

@AndroidEntryPoint(Fragment::class)
class FollowPinCodeFragment :
    Hilt_FollowPinCodeFragment(R.layout.fragment_follow_pin_code) {

    val binding by viewBinding(FragmentFollowPinCodeBinding::bind)

    /**
     * Set in onViewCreated before the invalidCode observer that plays it is registered, so reading
     * it earlier would throw.
     */
    private lateinit var shakeAnimation: Animation

    /** The shake of a wrong code, for the Java observers. */
    @JvmField
    var animation: Animation? = null

    val viewModel: FollowPinCodeViewModel by viewModels()
    val navController by lazyNavController()
    private val args: FollowPinCodeArgs by navArgs()

    /**
     * The result listener is registered here, not in onViewCreated, so it is already in place when
     * the camera screen returns its result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listen for the result of a QR code scan
        setFragmentResultListener("request_scanned_qr") { _, bundle ->
            bundle.run {
                // A missing key gives -1, so a result without a participant id is ignored, while
                // an id such as 42 opens that participant.
                val participantId =
                    getLong("extra_participant_id", -1L)
                if (participantId != -1L) {
                    navigateToParticipant(participantId)
                }
            }
        }

        // The navigation argument is copied into the view model on every onCreate, including after
        // the fragment is recreated.
        viewModel.participantId.value = args.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        // Both fields refer to the same loaded Animation instance.
        animation = shakeAnimation

        binding.loadingIndicator.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.close.setOnClickListener { navController.popBackStack() }

        // Each digit key passes its own label text to addDigit, so the text on the key is what
        // gets typed.
        with(binding.keyboard) {
            scanQr.setOnClickListener { navController.navigateSafe(FollowPinCodeFragmentDirections.cameraAction()) }
            delete.setOnClickListener { viewModel.deleteDigit() }

            // The digit keys are found through their tags "digit0" to "digit9"
            (9 downTo 0).map { grid.findViewWithTag<TextView>("digit$it") }.forEach { digit ->
                digit.setOnClickListener { viewModel.addDigit(digit.text.toString()) }
            }
        }

        // The delete key follows the code's length, for example "" disables it and "12" enables
        // it. A second observer of the same code lights dot i only while i < length, so "123"
        // lights dots 0 to 2.
        viewModel.code.observe(viewLifecycleOwner) { code ->
            binding.keyboard.delete.isEnabled = code.isNotEmpty()
        }

        // One dot lights up per digit typed
        viewModel.code.observe(viewLifecycleOwner) { code ->
            binding.indicator.root.children.forEachIndexed { index, dot -> dot.isActivated = index < code.length }
        }

        viewModel.viewState.observe(viewLifecycleOwner, StateObserver(this))

        // Each wrong code event restarts the shake on the whole indicator row.
        viewModel.invalidCode.observeEvents(viewLifecycleOwner) {
            binding.indicator.root.startAnimation(shakeAnimation)
        }

        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant.name
            binding.initials.text = participant.initials()
        }

        // Uses the same navigation path as a scanned QR result.
        viewModel.participantFound.observeEvents(viewLifecycleOwner) { participantId ->
            navigateToParticipant(participantId)
        }
    }

    fun navigateToParticipant(participantId: Long) {
        // The pin screen is popped before the sheet opens, so going back from the sheet skips the
        // pin screen. Doing it in the other order would pop the sheet itself.
        navController.popBackStack()
        navController.navigateSafe(ParticipantDetailBottomSheetAction(participantId))
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(FollowPinCodeFragment::binding)
        /**
         * Holds the same single property reference as bindingProperties, in its own array.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(FollowPinCodeFragment::binding)
    }
}
