/*
 * Hosts the event's screens. onCreate sets the layout, wires the bottom navigation to the
 * NavController and subscribes the observers to MainViewModel's LiveData. On a first start with a
 * selected event, it opens that event's timeline. The profile and followed participants are loaded
 * whenever the selected event id changes to a real one, and showEvent() decides which tabs are
 * visible. Views and navController are valid only after setContentView, so every step that uses
 * them comes after it.
 */
package nu.veldezo.event_core.feature.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.ui.NavigationUI
import app.actions.InAppReviewDelegate
import app.actions.ReviewDialogPrompt
import app.callbacks.DispatchingCallback
import app.config.ConfigBridge
import app.event.ActionGlobalIxlaViaDialogFragment
import app.event2.ActiveEventManager
import app.features.FeatureFlags
import app.observers.LiveDataDispatcher
import app.ui.Snackbar
import app.ui.main.MainErrorObserver
import app.ui.main.MainParticipantsObserver
import app.ui.main.MainProfileObserver
import app.util.NavControllerProvider
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.databinding.ActivityMainBinding
import nu.veldezo.event_core.feature.splash.StartupState
import nu.veldezo.event_core.global.Feature
import splash.BaseActivity

/**
 * The event's screens: the nav host of main_nav_graph with the bottom navigation under it.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var configBridge: ConfigBridge

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * since only the main thread reads it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    val viewModel: MainViewModel by viewModels()

    private val navControllerProvider = NavControllerProvider(this)

    /** Valid once the layout is set. */
    val navController: NavController
        get() = navControllerProvider()

    /** The message bar for errors, built on first use over the content view. */
    @JvmField
    val snackbarHolder = lazy(LazyThreadSafetyMode.NONE) {
        Snackbar.inflater.create(findViewById<ViewGroup>(android.R.id.content))
    }

    /** Asks for a review once a followed participant has a result. */
    @JvmField
    var inAppReviewDelegate: InAppReviewDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // configBridge is injected during super.onCreate, so the review delegate can only be built
        // after it.
        inAppReviewDelegate = InAppReviewDelegate(ReviewDialogPrompt(this, configBridge))

        // NavigationUI keeps the selected tab in step with the destination; the tab clicks go
        // through DispatchingCallback, which routes the tracking tab by hand.
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        // Set after setupWithNavController, which installs its own item listener. This call
        // replaces that listener, so reversing the two would leave DispatchingCallback unused.
        binding.bottomNavigation.setOnItemSelectedListener(DispatchingCallback(this, 0))

        val viewModel = viewModel
        viewModel.profileLiveData.observe(this, MainProfileObserver(this, 0))
        viewModel.notificationAction.observe(this, MainProfileObserver(this, 1))
        viewModel.participantsState.observe(this, MainParticipantsObserver(this, 0))
        viewModel.failure.observe(this, MainErrorObserver(this, 0))
        viewModel.selectedParticipant.observe(this, MainErrorObserver(this, 1))
        // The user's own participant reaching the finish (a finish push or a reload brings it): the finish dialog
        var ownParticipant: Participant? = null
        // The dialog opens only on the change to FINISHED for the same participant: id 7 going
        // from another state to FINISHED opens it. The first value, a different participant or a
        // repeated FINISHED do not. ownParticipant lives inside onCreate, so after recreation the
        // first value is only remembered.
        viewModel.participantLiveData.observe(this) { participant ->
            val before = ownParticipant
            ownParticipant = participant
            if (participant?.state == ParticipantState.FINISHED && before?.id == participant.id && before.state != ParticipantState.FINISHED) {
                navController.navigate(ActionGlobalIxlaViaDialogFragment(participant.id))
            }
        }
        viewModel.circuitBreakerRetry.observe(this) { viewModel.load(true) }
        ActiveEventManager.currentEventLiveData.observe(this, LiveDataDispatcher(this, 6))

        // Opened for an event (a notification, or the event chosen before): its timeline starts
        val startupState = viewModel.startupState
        if (startupState is StartupState.SelectedEvent) {
            // Only on the first creation, because after recreation the NavController restores its
            // back stack and the push action would be handled twice. Popping up to the timeline
            // inclusive keeps a single timeline on the stack.
            if (savedInstanceState == null) {
                val timelineOnly = NavOptions.Builder().setPopUpTo(R.id.timeline, true).build()
                navController.navigate(R.id.timeline, bundleOf("event_id" to startupState.eventId), timelineOnly)
                // A tapped push opens its target (MainProfileObserver kind 1)
                (intent.getSerializableExtra("extra_notification_action") as? NotificationAction)
                    ?.let { viewModel.setPushEvent(startupState.eventId, it) }
            }
        }
        // The profile and the followed participants belong to an event: loaded once one is chosen
        // (this start's, or the one kept from an earlier start)
        ActiveEventManager.currentEventLiveData.map { ActiveEventManager.selectedEventId }.distinctUntilChanged().observe(this) {
            // The id stream is deduplicated, so a reloaded copy of the same event, as
            // ExploreViewModel.refresh() writes, does not load again; -1 stands for no event.
            if (it != -1L) viewModel.load()
        }
    }

    /** Shows the tabs [event] offers: tracking and ranking only when it has those features. */
    fun showEvent(event: Event?) {
        // With no event both tabs show; with one, each tab depends only on its feature flag, not
        // on other fields of event.
        val menu = binding.bottomNavigation.menu
        menu.findItem(R.id.tracking)?.isVisible = event == null || FeatureFlags.isEnabled(Feature.LIVE_TRACKING)
        menu.findItem(R.id.ranking_list)?.isVisible = event == null || FeatureFlags.isEnabled(Feature.RANKINGS)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val ZERO_ID = 0

        /** Opens the main screen; [startupState] goes along as "extra_startup_state". */
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, startupState: StartupState? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                // Without a startup state no extra is added; JvmOverloads also gives Java callers
                // intent(context).
                if (startupState != null) putExtra("extra_startup_state", startupState)
            }
    }
}
