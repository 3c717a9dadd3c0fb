/*
 * Shows an event's details in a bottom-sheet dialog whose view model starts loading the event from
 * the navigation argument id as soon as the fragment is created. The view wires buttons, two
 * recycler adapters and several observers to EventDetailViewModel's live data, and passes each
 * selected event on to the activity-scoped MainViewModel. Once the view lifecycle is started, it
 * adds a lite-mode map, waits for it to load, restyles it and stores it in map, and only then
 * observes races again for the map. The binding's cleanup block undoes the adapter and map wiring.
 */
package nu.veldezo.event_core.feature.event_detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dispatch.viewBinding
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragmentArgs as EventDetailBottomSheetArgs
import app.article.ui.FragmentObserver
import app.eventdetail.EventDetailObserver
import app.eventdetail.FragmentStateObserver
import app.eventdetail.RaceSportAdapter
import app.observers.LiveDataDispatcher
import app.observers3.ViewStateObserver
import kotlin.reflect.KProperty
import app.eventdetail.SpacingItemDecoration
import events.tracx.cyclehartstichting.R
import app.util.viewLifecycleScope as fragmentScope
import app.navigation.lazyNavController
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentEventDetailBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import app.participants.ParticipantAdapter
import com.google.android.gms.maps.model.MapStyleOptions

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail_bottom_sheet) {

    /**
     * The block runs with the binding as receiver: it clears the following adapter's jobs,
     * detaches both adapters from their recyclers and clears and nulls the map, so none of them
     * outlive the view.
     */
    val binding: FragmentEventDetailBottomSheetBinding by viewBinding(FragmentEventDetailBottomSheetBinding::bind) {
        followingAdapter.clearJobs()
        raceRecycler.adapter = null
        followingRecycler.adapter = null

        map?.clear()
        map = null
    }

    private val eventViewModel: EventDetailViewModel by viewModels()
    val viewModel: EventDetailViewModel get() = eventViewModel
    /**
     * Scoped to the activity, so setEvent below reaches state shared beyond this sheet.
     */
    val mainViewModel: MainViewModel by activityViewModels()

    @Inject
    lateinit var configBridge: ConfigBridge

    lateinit var raceAdapter: RaceSportAdapter
    /**
     * Null until setupMap has fully loaded and configured the map, and null again after the
     * binding cleanup.
     */
    @JvmField var map: GoogleMap? = null
    lateinit var followingAdapter: ParticipantAdapter

    val navController by lazyNavController()

    val args: EventDetailBottomSheetArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so a view that is only recreated does not
        // trigger another load.
        eventViewModel.eventLoader.load(args.eventId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container must declare a layout transition, or this call throws on a null value.
        // False keeps its change animations from also animating parent layouts.
        binding.sportsContainer.layoutTransition.setAnimateParentHierarchy(false)

        // Rebuilt on every view creation with the view-lifecycle scope, so its work is tied to
        // this view.
        followingAdapter = ParticipantAdapter(
            fragmentScope,
            isDetailed = true,
        )
        raceAdapter = RaceSportAdapter()

        binding.share.setOnClickListener {
            eventViewModel.share()
        }
        // Removing asks first (MainViewModel.toggleFavourite, observers3 ClickDispatcher kind 2).
        binding.favorite.setOnClickListener(app.observers3.ClickDispatcher(this, 2))

        binding.followingRecycler.adapter = followingAdapter
        binding.raceRecycler.adapter = raceAdapter
        // Each view has a fresh recycler, so the decoration is added once per recycler.
        binding.raceRecycler.addItemDecoration(SpacingItemDecoration(this))

        binding.showOnMapButton.setOnClickListener {
            eventViewModel.showOnMap()
        }

        eventViewModel.navigator.attach(viewLifecycleOwner, navController)

        eventViewModel.event.observe(viewLifecycleOwner) { event ->
            binding.title.text = event.name
        }
        eventViewModel.event.observe(viewLifecycleOwner, EventDetailObserver(this))
        eventViewModel.sports.observe(viewLifecycleOwner, LiveDataDispatcher(this, 1))
        eventViewModel.races.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        eventViewModel.following.observe(viewLifecycleOwner, ViewStateObserver(this, 2))

        eventViewModel.following.observe(viewLifecycleOwner) { followingAdapter.submitList(it) }

        eventViewModel.races.observe(viewLifecycleOwner) { raceAdapter.submitList(it) }

        // Forwards each selected event to the activity-wide MainViewModel.
        eventViewModel.selectedEvent.observe(viewLifecycleOwner) {
            mainViewModel.setEvent(it)
        }

        fragmentScope.launch {
            // whenStarted suspends until the view lifecycle reaches STARTED before running
            // setupMap.
            viewLifecycleOwner.lifecycle.whenStarted {
                setupMap()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Assumes the base dialog is a BottomSheetDialog and throws ClassCastException otherwise.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging down hides the sheet directly instead of stopping at a collapsed state.
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    private suspend fun setupMap() {
        val mapOptions = GoogleMapOptions().apply {
            // Lite mode shows a static map image.
            liteMode(true)
        }

        val mapFragment = SupportMapFragment.newInstance(mapOptions)

        childFragmentManager.commit {
            add(binding.mapContainer.id, mapFragment)
        }

        // Wait for the map to be ready & customize it
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // The map callback is awaited with cancellation support, so this step stops waiting
        // if the view is torn down first.
        suspendCancellableCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // Without an attached context the style step is skipped, but the rest of the setup still
        // runs.
        context?.let {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style_no_icons))
        }

        map.isBuildingsEnabled = false
        map.uiSettings.setAllGesturesEnabled(false)

        // Returning true consumes marker taps, so the map's default marker reaction does not
        // happen.
        map.setOnMarkerClickListener { true }
        // Set only after styling and setup, so a non-null field means the map is ready.
        this.map = map
        // Markers and camera follow the races once the map is there.
        eventViewModel.races.observe(viewLifecycleOwner, FragmentStateObserver(this, 0))
    }

    /**
     * Set the minimum height of [tv] to [from], then animate it to [to]
     */
    private fun animateHeight(tv: TextView, from: Int, to: Int) {
        // Plays three 200 ms steps in a row (fade out, resize, fade in), 600 ms in all. The height
        // animator has one value, so it starts from the view's current height, and from is only
        // applied as minHeight when the resize starts. For example, with from 120 and to 300, the
        // text fades out, its minimum height becomes 120, its height grows to 300, and it fades
        // back in.
        val hide = ObjectAnimator.ofFloat(tv, "alpha", 0f)
        hide.duration = 200L

        val animation = ObjectAnimator.ofInt(tv, "height", to)
        animation.duration = 200L
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                tv.minHeight = from
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        val show = ObjectAnimator.ofFloat(tv, "alpha", 1f)
        show.duration = 200L

        AnimatorSet().apply {
            playSequentially(
                hide,
                animation,
                show
            )
            start()
        }
    }

    companion object {
        /**
         * A static array holding a reference to the binding property.
         */
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(EventDetailBottomSheetFragment::binding)

        /** [animateHeight] for the read-more click listener. */
        @JvmStatic
        fun resizeTextView(fragment: EventDetailBottomSheetFragment, tv: TextView, from: Int, to: Int) =
            fragment.animateHeight(tv, from, to)
    }
}
