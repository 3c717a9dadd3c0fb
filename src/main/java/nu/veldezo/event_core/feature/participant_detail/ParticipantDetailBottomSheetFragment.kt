/*
 * Shows one participant's details in a bottom sheet dialog that opens fully expanded and reloads
 * the participant each time the sheet resumes. The sheet's own ParticipantDetailViewModel exposes
 * LiveData that drives the progress ring, status text, follow chip and button visibility. The
 * activity-scoped MainViewModel runs the profile action behind following and sends the profile and
 * claim events. A follow tap sets the loading flag before it calls performProfileAction, and
 * either that callback or a followResultEvent clears the flag, which re-enables the chip through
 * the viewState observer.
 */
package nu.veldezo.event_core.feature.participant_detail

import app.analytics.AnalyticsEvent
import kotlin.reflect.KProperty
import app.analytics.AnalyticsParams
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import androidx.lifecycle.viewModelScope
import app.eventdetail.FragmentStateObserver
import androidx.navigation.fragment.navArgs
import app.event2.ActiveEventManager
import app.ui.dispatch.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import app.navigation.lazyNavController as provideController
import nu.veldezo.event_core.data.model.Participant
import app.race.display.getProgressText
import app.race.display.getStageProgressPercentage
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import participant.detail.ParticipantDetailArgs
import participant.detail.ParticipantObserver
import ui.layout.FragmentParticipantDetailBottomSheetBinding

/**
 * Bottom sheet for participant details
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ParticipantDetailBottomSheetFragment : Hilt_ParticipantDetailBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)

    val viewModel by viewModels<ParticipantDetailViewModel>()
    /**
     * Scoped to the activity rather than this fragment, so it is the same instance other fragments
     * of the activity get, and it outlives the dismissed sheet.
     */
    private val mainViewModel by activityViewModels<MainViewModel>()

    val navController by provideController()

    val args by navArgs<ParticipantDetailArgs>()

    /**
     * Skipping the collapsed state opens the sheet fully expanded and dismisses it on drag down
     * instead of stopping at peek height; the cast assumes the superclass builds a
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.skipCollapsed = true
        }
    }

    /**
     * Reloads on every resume, not only on creation, so returning from another screen shows fresh
     * data; the launch runs in the view model's scope, so the load is not cancelled with the view,
     * and the id comes from the view model's args rather than this fragment's navArgs.
     */
    override fun onResume() {
        super.onResume()
        val model = viewModel
        val participantId = model.args.participantId
        model.viewModelScope.launch {
            model.loadParticipant(participantId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per view creation, so a recreated view logs it again.
        viewModel.analytics.tracker.log(
            AnalyticsEvent("participant_detail_view", AnalyticsParams.ParticipantId(args.participantId))
        )

        with(binding) {
            participantProgress.finishedStrokeColor = ActiveEventManager.secondaryColor

            thisIsMeButton.setTextColor(ActiveEventManager.primaryColor)
            thisIsMeButton.setIconTint(ActiveEventManager.primaryColor)
            // Taps made before the participant has loaded do nothing, because the value is still
            // null.
            thisIsMeButton.setOnClickListener {
                viewModel.participant.value?.let {
                    followParticipant(it)
                }
            }

            shareButton.setTextColor(ActiveEventManager.primaryColor)
            shareButton.setIconTint(ActiveEventManager.primaryColor)
            shareButton.setOnClickListener {
                viewModel.participant.value?.let {
                    shareParticipant(it)
                }
            }
        }

        // Changes in follow state alone always render as not loading; loading is carried only by
        // viewState below.
        viewModel.isFollowing.observe(viewLifecycleOwner) {
            updateFollowState(it, false)
        }
        viewModel.participant.observe(viewLifecycleOwner) {
            updateState(it)
        }
        // Shows the participant and the before, during or after view that fits their race
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        // Re-renders with the current follow value whenever the view state changes, so toggling
        // followLoading enables or disables the chip even while isFollowing is unchanged.
        viewModel.viewState.observe(viewLifecycleOwner) {
            updateFollowState(viewModel.isFollowing.value, it.followLoading)
        }
        viewModel.isMe.observe(viewLifecycleOwner) {
            binding.thisIsMeButton.isVisible = it
        }
        viewModel.isFollowAvailable.observe(viewLifecycleOwner) {
            binding.followButton.isVisible = it
        }
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        // Whatever the event carries, the observer only clears the loading flag here.
        viewModel.followResultEvent.observe(viewLifecycleOwner) {
            viewModel.setFollowLoading(false)
        }
        // "This is me": without a profile the sheet offers to create one; with one, the start-number sheet links the participant
        mainViewModel.createProfileEvent.observe(viewLifecycleOwner, FragmentStateObserver(this, 5))
        mainViewModel.claimParticipantEvent.observe(viewLifecycleOwner, ScreenObserver(this, 4))
    }

    /**
     * A null isFollowing renders as not following; for example, isFollowing=true with
     * isLoading=true gives a green "following" chip with a check icon that cannot be tapped.
     */
    private fun updateFollowState(isFollowing: Boolean?, isLoading: Boolean) {
        binding.followState.apply {
            text =
                context.getString(if (isFollowing == true) R.string.event_following else R.string.event_not_following)
            icon =
                if (isFollowing == true) context.getDrawable(R.drawable.ic_check_circle_line) else context.getDrawable(R.drawable.ic_add_circle_line)
            setStrokeColorResource(if (isFollowing == true) R.color.green else R.color.white_opaque_20p)
            setTextColor(ContextCompat.getColor(context, if (isFollowing == true) R.color.green else R.color.white_opaque_80p))
            this.isEnabled = !isLoading
        }
    }

    /**
     * Order matters: the click is logged and loading is set before the profile action runs, and
     * the callback is what turns loading off again.
     */
    private fun followParticipant(participant: Participant) {

        viewModel.analytics.tracker.log(
            AnalyticsEvent("participant_detail_click_follow", AnalyticsParams.ParticipantId(participant.id))
        )

        viewModel.setFollowLoading(true)

        mainViewModel.performProfileAction(requireContext(), participant) {
            viewModel.setFollowLoading(false)
        }
    }

    private fun shareParticipant(participant: Participant) {
        // The format arguments are passed in this order: participant name, event name, platform
        // URL.
        val shareText = getString(
            R.string.event_participant_detail_share_text,
            participant.name,
            ActiveEventManager.eventName,
            ActiveEventManager.platformUrl
        )
        val shareIntent = ShareCompat.IntentBuilder(
            requireContext(),
        ).setType("text/plain").setText(shareText).intent
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(R.string.event_participant_detail_share_header, participant.name)
            )
        )
    }

    /**
     * The status view is hidden on every update even though its text is still filled in, and a
     * null participant leaves the progress value as it was.
     */
    private fun updateState(participant: Participant?) {
        with(binding) {
            status.isVisible = false

            participant?.let {
                status.text = participant.getProgressText()

                // Because the when is used as an expression, it must cover every ParticipantState,
                // so a new state will not compile until it is mapped here; only DURING gives a
                // value between the ends.
                participantProgress.progress = when (participant.state) {
                    ParticipantState.BEFORE -> 0.0
                    ParticipantState.DURING -> participant.getStageProgressPercentage()
                    ParticipantState.AFTER -> 100.0
                    ParticipantState.DID_NOT_START -> 0.0
                    ParticipantState.FINISHED, ParticipantState.DID_NOT_FINISH, ParticipantState.DISQUALIFIED -> 100.0
                }.toFloat()
            }
        }
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingDelegates: Array<KProperty<Any>> = arrayOf(ParticipantDetailBottomSheetFragment::binding)

        /** Follows [participant], or offers to create a profile first (the Java click handlers). */
        @JvmStatic
        fun followParticipant(fragment: ParticipantDetailBottomSheetFragment, participant: Participant) =
            fragment.followParticipant(participant)

        /**
         * Routes to the same private followParticipant as the static above, so both entry points
         * log the click, set loading and run the profile action.
         */
        @JvmStatic
        fun handleParticipantClick(fragment: ParticipantDetailBottomSheetFragment, participant: Participant) =
            fragment.followParticipant(participant)
    }
}
