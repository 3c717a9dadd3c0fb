/*
 * Runs the GPS step of the profile setup flow. Each time the page resumes it reads whether
 * location is switched on and whether fine location permission is held, and passes both to its own
 * view model. That view model's state then sets the status text, colour, description and button
 * label. The permission launcher writes its result back into the same view model. The skip button
 * moves the shared setup view model, scoped to the profileSetup navigation graph, to the next
 * page.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import app.dialog.MultiClickListener
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import app.event2.ActiveEventManager
import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class ProfileSetupGpsFragment : Hilt_ProfileSetupGpsFragment(R.layout.fragment_profile_setup_gps) {

    val binding by viewBinding(FragmentProfileSetupGpsBinding::bind)

    private val viewModel: ProfileSetupGpsViewModel by viewModels()

    private val profileSetupViewModel: ProfileSetupViewModel by navGraphViewModels(R.id.profileSetup)

    /** The setup view model, as the page's Java listeners read it. */
    @JvmField val setupViewModel: Lazy<ProfileSetupViewModel> = lazy { profileSetupViewModel }

    /**
     * Registered as a property initializer, so it exists before the fragment starts. If any
     * requested permission is granted the result counts as granted, so coarse granted with fine
     * denied gives true.
     */
    @JvmField val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { granted ->
        viewModel.setPermissionGranted(granted.values.any { it })
    }

    /**
     * Is -1 when no arguments were set, so the title would read "-1. …".
     */
    private val pageNumber by lazy { arguments?.getInt("extra_page_number") ?: -1 }

    @JvmField val isLastPage = lazy { arguments?.getBoolean("extra_is_last_page", false) ?: false }

    /**
     * onResume also runs after the system settings screen or the permission dialog closes, so both
     * checks are repeated here each time.
     */
    override fun onResume() {
        super.onResume()
        // Re-check GPS and permission, the user may come back from the system settings
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        viewModel.setGpsEnabled(LocationManagerCompat.isLocationEnabled(locationManager))
        // Only ACCESS_FINE_LOCATION is checked here, and the result replaces whatever the launcher
        // callback stored before.
        viewModel.setPermissionGranted(
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Page 3 gives "3. " followed by the title string.
        title.text = String.format("%d. %s", pageNumber, getString(R.string.profile_setup_gps_title))

        skipButton.setTextColor(ActiveEventManager.getPrimaryColor())
        // Passes isLastPage so the setup view model knows whether this step ends the flow.
        skipButton.setOnClickListener { profileSetupViewModel.nextPage(isLastPage.value) }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Each new
        // state replaces the button's click listener.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            gpsStatus.setText(state.status)
            gpsStatus.setTextColor(ContextCompat.getColor(requireContext(), state.color))
            gpsDescription.setText(state.description)
            enableGpsButton.setText(state.buttonText)
            // The button does what the state asks for: GPS settings, the permission, or on.
            enableGpsButton.setOnClickListener(MultiClickListener(state, this@ProfileSetupGpsFragment, 5))
        }
    }

    companion object
}
