/*
 * Hosts the profile tab: it owns the ProfileViewModel, swaps the child screen in its container and
 * turns the view model's one-shot events into navigation. Each event LiveData is observed with an
 * observer object bound to this fragment. Profile updates are filtered through profileKind, so the
 * child screen is replaced only when the kind of screen changes. Login and registration run as
 * activity results registered when the fragment is built. The QR sheet reports back through a
 * fragment result.
 */
package nu.veldezo.event_core.feature.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.coroutines.navigateSafe
import androidx.navigation.fragment.findNavController
import app.callbacks.DispatchingCallback
import app.databinding.FragmentProfileBinding
import app.profile.ProfileContentObserver
import app.profile.ProfileLoadingObserver
import app.profile.ProfileNavObserver
import app.profile.ProfileRegisterObserver
import app.profile.ProfileSettingsObserver
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.Profile

/**
 * The profile tab. It shows one of three screens in its container: the anonymous profile when no
 * one is signed in, the event profile when an event is selected, the global profile otherwise
 * (ProfileContentObserver). The child screens share [viewModel]; their clicks come back here as
 * events, and this fragment navigates.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    @JvmField
    val bindingDelegate = viewBinding(FragmentProfileBinding::bind)
    val binding by bindingDelegate

    /**
     * Owned by this fragment; the child screens reach the same instance through
     * requireParentFragment.
     */
    val viewModel by viewModels<ProfileViewModel>()

    val navController: NavController
        get() = findNavController()

    /** Registration; an account that still has to validate its email opens the validation screen. */
    @JvmField
    val registerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DispatchingCallback(this, 7).onActivityResult(result)
        }

    /** Login; a successful login loads the profile of the signed-in user. */
    @JvmField
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) viewModel.refresh()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner

        // The content is swapped only when the kind of screen changes, not on every profile update.
        profileKind(viewModel.profile).observe(owner, ProfileContentObserver(this, 1))
        viewModel.findParticipantsClick.observe(owner, ProfileContentObserver(this, 0))
        viewModel.editProfileClick.observe(owner, ProfileContentObserver(this, 2))

        viewModel.isLoading.observe(owner, ProfileLoadingObserver(this, 0))
        viewModel.profileLoaded.observe(owner, ProfileLoadingObserver(this, 1))
        viewModel.qrClick.observe(owner, ProfileLoadingObserver(this, 2))

        viewModel.profileSetupEvent.observe(owner, ProfileNavObserver(this, 0))
        viewModel.buttonClick.observe(owner, ProfileNavObserver(this, 1))

        viewModel.connectStartNumberClick.observe(owner, ProfileRegisterObserver(this, 0))
        viewModel.createAccountClick.observe(owner, ProfileRegisterObserver(this, 1))
        viewModel.favoritesClick.observe(owner, ProfileRegisterObserver(this, 2))

        viewModel.clickEvent.observe(owner, ProfileSettingsObserver(this, 0))
        viewModel.loginClick.observe(owner, ProfileSettingsObserver(this, 1))

        // The QR sheet asks for the scanner once it has closed.
        setFragmentResultListener(KEY_START_QR) { _, _ ->
            navController.navigateSafe(ActionOnlyNavDirections(R.id.action_profile_to_scanQrFragment))
        }
    }

    /**
     * The profile, passed on only when it changes between none, one with an event and one
     * without; the first value always passes.
     */
    private fun profileKind(source: LiveData<Profile?>): LiveData<Profile?> {
        val result = MediatorLiveData<Profile?>()
        // Local to this call: each new view gets a new mediator, so its first profile passes
        // again.
        var lastKind: Int? = null
        result.addSource(source) { profile ->
            val kind = when {
                profile == null -> 0
                app.event2.ActiveEventManager.hasSelectedEvent() -> 1
                else -> 2
            }
            // For example, the values null, then a profile while an event is selected, then an
            // updated profile for the same event give kinds 0, 1 and 1; the third value is
            // dropped.
            if (kind != lastKind) {
                lastKind = kind
                result.value = profile
            }
        }
        return result
    }

    companion object {
        /** Fragment result the QR sheet sends to start the QR scanner. */
        const val KEY_START_QR = "key_start_qr"

        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(ProfileFragment::binding)
    }
}
