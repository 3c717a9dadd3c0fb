package nu.veldezo.event_core.feature.qr

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import permissions.hasCameraPermission as checkScanPermission
import app.navigation.lazyNavController as lazyNavigator
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import app.ui.dispatch.observeValue as observeEvent
import app.ui.dispatch.viewBinding

class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    private val binding by viewBinding(FragmentScanQrBinding::bind)

    private val viewModel: ScanQrViewModel by viewModels()
    private val navigator by lazyNavigator()

    /**
     * Registered as a property because the activity-result API requires registration before the
     * fragment reaches STARTED. Registering later, e.g. inside a click handler, throws.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            if (permissionGranted) {
                // Decoding starts only once the camera grant arrives. The result handling must
                // stay identical to the already-granted branch in onViewCreated.
                binding.scanner.i { result ->
                    viewModel.processScanResult(result)
                }
            } else {
                // Without a grant the scanner is never started, so the view model decides what the
                // user sees.
                viewModel.onPermissionDenied()
            }
        }

    override fun onPause() {
        super.onPause()
        // Stops the camera while the screen is not in the foreground; resume restarts it.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks for the grant only when missing. Otherwise scanning starts immediately and no
        // dialog is shown.
        if (!checkScanPermission()) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            // Start decoding scanned codes
            binding.scanner.i { result ->
                viewModel.processScanResult(result)
            }
        }

        // Set color scheme
        binding.loadingIndicator.indeterminateTintList = ActiveEventManager.primaryColorState

        // Set onClickListeners
        binding.back.setOnClickListener { viewModel.clickBack() }

        // Set observers
        viewModel.scanState.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }
        // The emitted value is ignored; any result triggers the same navigator call.
        viewModel.qrResult.observe(viewLifecycleOwner) {
            navigator.popBackStack()
        }
        viewModel.navigationEvents.observeEvent(viewLifecycleOwner) { directions ->
            navigator.navigate(directions)
        }
    }
}
