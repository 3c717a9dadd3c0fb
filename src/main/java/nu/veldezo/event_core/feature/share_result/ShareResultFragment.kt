/*
 * Shows a participant's shareable result. The participation id from the navigation arguments goes
 * to the view model in onCreate, and onViewCreated wires the buttons and observes the view model's
 * loading, overlay, full-screen, map-visibility and one-off event streams. The share button asks
 * the view model to turn the overlay image into share data for the navigator. A coroutine tied to
 * the view lifecycle waits for the embedded Google map to be ready and loaded, makes it
 * non-interactive, and only then stores it in map.
 */
package nu.veldezo.event_core.feature.share_result

import app.event2.ActiveEventManager
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import app.ui.dispatch.observeValue as observeWith
import app.ui.dispatch.viewBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import events.tracx.cyclehartstichting.R
import fragmentext.navigator
import app.util.viewLifecycleScope
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import shareresult.ShareResultArgs

@AndroidEntryPoint(Fragment::class)
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {
    /**
     * The trailing lambda resets map to null, so map does not keep pointing at a GoogleMap from an
     * earlier view.
     */
    val binding by viewBinding(FragmentShareResultBinding::bind) { this@ShareResultFragment.map = null }
    val viewModel by viewModels<ShareResultViewModel>()
    val navigator by navigator()

    val navController: NavController
        get() = findNavController()

    private val args by navArgs<ShareResultArgs>()

    @JvmField
    var map: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, so it runs once per fragment instance rather than again each time the
        // view is recreated.
        viewModel.participationId.value = args.participationId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navigator.goBack() }

        binding.raceLoader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        binding.shareButton.setOnClickListener {
            // Each click calls share again and adds another observer on the returned LiveData, and
            // the pair's second element is passed as the first startShareSheet argument.
            viewModel.share(binding.overlayImage).observe(viewLifecycleOwner) { shareIntent ->
                navigator.startShareSheet(shareIntent.second,shareIntent.first)
            }
        }

        binding.selfieButton.apply {
            setIconTint(ActiveEventManager.primaryColor)
            setTextColor(ActiveEventManager.primaryColor)

            setOnClickListener { navigator.openShareSelfie() }
        }

        viewModel.events.observe(viewLifecycleOwner) { event -> event.consume(binding.root.context) }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.raceLoadingOverlay.isVisible = it }
        viewModel.overlay.observe(viewLifecycleOwner) { binding.overlayImage.setImageDrawable(it) }

        viewModel.isFullScreen.observeWith(viewLifecycleOwner) { fullScreen ->
            binding.shareButton.isVisible = !fullScreen
            binding.selfieButton.isVisible = !fullScreen
        }
        viewModel.isMapVisible.observeWith(viewLifecycleOwner) { binding.map.isVisible = it }

        // Running in the view lifecycle scope cancels the map setup if the view is destroyed
        // before the map finishes loading.
        viewLifecycleScope.launch { setupMap() }
    }

    // Waits until the map is ready and fully loaded before configuring it.
    private suspend fun setupMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // Turns the getMapAsync callback into a suspension point that resumes with the ready
        // GoogleMap.
        val googleMap = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // Also waits for the map-loaded callback, so map stays null and the settings below are not
        // applied until the map has finished rendering.
        suspendCancellableCoroutine<Unit> { continuation ->
            googleMap.setOnMapLoadedCallback { continuation.resume(Unit) }
        }
        googleMap.uiSettings.setAllGesturesEnabled(false)
        try {
            googleMap.uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            // Rethrows the checked RemoteException as the unchecked RuntimeRemoteException from
            // the Maps model package.
            throw RuntimeRemoteException(e)
        }
        // Returning true marks marker clicks as handled, which suppresses the default camera move
        // and info window; the empty map click listener does nothing.
        googleMap.setOnMarkerClickListener { true }
        googleMap.setOnMapClickListener { }
        map = googleMap
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(ShareResultFragment::binding)
    }
}
