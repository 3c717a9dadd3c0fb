/*
 * Shows a race-finish dialog for the race whose id arrives in the navigation arguments. That id is
 * pushed into IxlaViaViewModel in onCreate. The view model's participantState then fills in the
 * race name, finish time and description. The close, analyze and share buttons only forward clicks
 * to the view model. The view model's navigator is bound to this fragment's NavController for the
 * lifetime of each view. Confetti is requested inside afterLayout on the confetti view, and each
 * confettiEvent runs IxlaViaConfettiLauncher on that view.
 */
package nu.veldezo.event_core.feature.race_finish

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.navigation.lazyNavController as lazyNavigator
import nu.veldezo.event_core.databinding.FragmentIxlaViaDialogBinding
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragmentArgs
import app.ui.dispatch.afterLayout
import app.ui.dispatch.viewBinding
import app.ixlavia.IxlaViaConfettiLauncher
import app.ixlavia.IxlaViaParticipantObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import nu.veldezo.event_core.feature.base.EventBaseDialogFragment

@AndroidEntryPoint(EventBaseDialogFragment::class)
class IxlaViaDialogFragment :
    Hilt_IxlaViaDialogFragment(R.layout.fragment_race_finish_dialog) {

    val binding by viewBinding(FragmentIxlaViaDialogBinding::bind)

    private val viewModel: IxlaViaViewModel by viewModels()
    val navigator by lazyNavigator()
    val navArgs by navArgs<IxlaViaDialogFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it runs once per fragment instance and before any view observer
        // subscribes. Repeated views do not reassign it.
        viewModel.selectedRaceId.value = navArgs.raceId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the attachment is renewed for each new view rather than
        // made once per fragment.
        viewModel.navigator.attach(viewLifecycleOwner, navigator)

        viewModel.tracker.trackAnalyticsEvent()

        // Set on click listeners
        binding.close.setOnClickListener { viewModel.clickClose() }
        binding.analyzeButton.apply {
            setTextColor(ActiveEventManager.getPrimaryColor())
            setOnClickListener { viewModel.clickAnalyze() }
        }
        binding.shareButton.apply {
            // The button label comes from the active event's overlay data, so it can change from
            // event to event.
            setText(ActiveEventManager.getDynamicOverlayData().buttonTextRes)
            setOnClickListener { viewModel.clickShare() }
        }

        // Set views
        afterLayout(binding.confetti) {
            viewModel.startConfetti()
        }

        viewModel.confettiEvent.observe(viewLifecycleOwner) {
            IxlaViaConfettiLauncher(this).invoke(binding.confetti, 0, 0)
        }
        // A prepared observer object handles participant updates, instead of an inline lambda.
        viewModel.participant.observe(viewLifecycleOwner, IxlaViaParticipantObserver(this))

        viewModel.participantState.observe(viewLifecycleOwner) { state ->
            binding.raceName.text = state.raceName
            binding.finishTime.text = state.finishTime
            binding.description.text = state.description
        }
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(IxlaViaDialogFragment::binding)
    }
}
