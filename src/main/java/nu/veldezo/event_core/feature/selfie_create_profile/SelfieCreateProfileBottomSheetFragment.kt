/*
 * Shows a bottom sheet that asks the user to create a profile, tinted with the active event's
 * secondary and primary colors. The button navigates to the profile screen. The sheet also
 * observes the activity-scoped MainViewModel's profile and pops the back stack whenever a non-null
 * profile arrives. Because LiveData delivers its current value on observe, this also happens right
 * away when a profile already exists as the sheet opens.
 */
package nu.veldezo.event_core.feature.selfie_create_profile

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieCreateProfileBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import kotlin.reflect.KProperty

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class SelfieCreateProfileBottomSheetFragment : Hilt_SelfieCreateProfileBottomSheetFragment(R.layout.fragment_selfie_create_profile_bottom_sheet) {

    val binding by viewBinding(FragmentSelfieCreateProfileBottomSheetBinding::bind)

    private val mainViewModel by activityViewModels<MainViewModel>()

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container must have a LayoutTransition set in its layout, or this call fails. With
        // the flag off, only the container animates its changes, not its parents.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Update color scheme
        binding.description.apply {
            setLinkTextColor(ActiveEventManager.getSecondaryColor())
        }
        binding.createProfileButton.apply {
            setTextColor(ActiveEventManager.getPrimaryColor())

            setOnClickListener {
                navController.navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile)
            }
        }

        // Observe profile update
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            if (profile != null) {
                // Pops whichever entry is currently on top of this fragment's back stack.
                navController.popBackStack()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        with(dialog as BottomSheetDialog) {
            behavior.apply {
                skipCollapsed = true
                // The sheet opens fully expanded instead of peeking, and skipCollapsed makes a
                // drag hide it rather than collapse it.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(SelfieCreateProfileBottomSheetFragment::binding)
    }
}
