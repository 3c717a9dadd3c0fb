/*
 * Shows a blocking dialog while the circuit breaker is active, with the event's primary color on
 * the progress bar and icon. Its view model supplies the message, a countdown text, the breaker
 * state and a finished signal. All of these are observed with the view lifecycle, so updates stop
 * when the view is destroyed. The state decides whether the user sees a countdown or only a
 * close-app button.
 */
package nu.veldezo.event_core.feature.circuit_breaker

import android.os.Bundle
import kotlin.reflect.KProperty
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import app.article.ui.FragmentObserver
import app.observers3.ViewStateObserver
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentCircuitBreakerDialogBinding
import nu.veldezo.event_core.feature.base.EventBaseDialogFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseDialogFragment::class)
class CircuitBreakerDialogFragment :
    Hilt_CircuitBreakerDialogFragment(R.layout.fragment_circuit_breaker_dialog) {

    val binding by viewBinding(FragmentCircuitBreakerDialogBinding::bind)

    private val viewModel: CircuitBreakerDialogViewModel by viewModels()
    /**
     * Activity-scoped: on first access it resolves to the same MainViewModel instance that the
     * host activity and its other fragments get.
     */
    @JvmField
    val mainViewModel: Lazy<MainViewModel> = activityViewModels<MainViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.breakerHandler.notifyVmActive()

        // The user can't dismiss this dialog
        isCancelable = false

        binding.progress.indeterminateTintList = ActiveEventManager.primaryColorStateList

        binding.iconBackground.backgroundTintList = ActiveEventManager.primaryColorStateList
        binding.icon.imageTintList = ActiveEventManager.primaryColorStateList

        binding.closeAppButton.setOnClickListener {
            // Finishes this activity and the ones below it in the task that share its affinity.
            requireActivity().finishAffinity()
        }

        viewModel.circuitBreakerMessage.observe(viewLifecycleOwner, ViewStateObserver(this, 0))
        // The wait is over: the dialog closes
        viewModel.finished.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        viewModel.circuitBreakerTimer.observe(viewLifecycleOwner) {
            binding.countdown.text = it
        }

        viewModel.circuitBreakerState.observe(viewLifecycleOwner) {
            // For example, a state with an end time shows the countdown and hides the close
            // button. A null end time hides the countdown and shows the close button instead.
            val timeLeft = it.endTime != null
            binding.countdown.isVisible = timeLeft
            binding.closeAppButton.isVisible = !timeLeft
        }
    }

    companion object {
        /** The delegated properties (the binding), as the dispatchers read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(CircuitBreakerDialogFragment::binding)
    }
}
