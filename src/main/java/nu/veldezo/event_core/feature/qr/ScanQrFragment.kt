/*
 * Runs a QR scanning screen. If the camera permission is missing it asks for it first; otherwise
 * it starts the scanner view straight away, and every decoded result goes to ScanQrViewModel. The
 * view model's LiveData outputs become UI effects: a loading overlay, toasts, navigation and
 * closing the screen. When a participant is found, its id goes back to the opener as the fragment
 * result "request_scanned_qr" and this screen is popped. The scanner is paused and resumed in step
 * with the fragment's onPause and onResume.
 */
package nu.veldezo.event_core.feature.qr

import android.Manifest
import kotlin.reflect.KProperty
import android.os.Bundle
import android.widget.Toast
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import permissions.hasCameraPermission as checkScanPermission
import app.navigation.lazyNavController as lazyNavigator
import nu.veldezo.event_core.databinding.FragmentScanQrBinding
import app.ui.dispatch.observeValue as observeEvent
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class ScanQrFragment : Hilt_ScanQrFragment(R.layout.fragment_scan_qr) {

    val binding by viewBinding(FragmentScanQrBinding::bind)

    val viewModel: ScanQrViewModel by viewModels()
    val navigator by lazyNavigator()

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started. When permission is granted, the scanner starts with the same
     * callback used in onViewCreated. When it is denied, the view model decides what follows.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            if (permissionGranted) {
                binding.scanner.i { result ->
                    viewModel.processScanResult(result)
                }
            } else {
                viewModel.onPermissionDenied()
            }
        }

    override fun onPause() {
        super.onPause()
        // Kept paired with resume in onResume, so the scanner follows the fragment's foreground
        // state, including the first time it is shown.
        binding.scanner.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.scanner.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The scanner starts only in one of two places: here when permission is already held, or
        // in the launcher's callback after it is granted.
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
        viewModel.qrResult.observe(viewLifecycleOwner) {
            // Hands the scanned participant to the screen that asked for it
            setFragmentResult("request_scanned_qr", bundleOf("extra_participant_id" to it.id))
            // Setting the result before popping lets the opener receive it once that screen is
            // started again.
            navigator.popBackStack()
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { navigator.popBackStack() }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.navigationEvents.observeEvent(viewLifecycleOwner) { directions ->
            navigator.navigate(directions)
        }
    }

    companion object {
        /** The view binding property, for the Java observers that name it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(ScanQrFragment::binding)
        /**
         * Holds the same single binding reference as bindingProperties.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(ScanQrFragment::binding)
    }
}
