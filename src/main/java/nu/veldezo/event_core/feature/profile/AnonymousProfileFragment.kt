/*
 * The profile tab shown to a visitor who is not logged in. It marks the profile view model, which
 * it shares with its parent, as logged out, and sends settings and login through the parent's
 * navigation controller. It starts account creation through a listener and shows a swipeable tour
 * whose page indicator follows the pager through a page change callback.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.event2.ActiveEventManager
import app.observers.ShortcutDetailActionListener
import app.ui.dispatch.toColorStateList
import app.tour.TourAdapter
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentProfileAnonymousBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

@AndroidEntryPoint(Fragment::class)
class AnonymousProfileFragment : Hilt_AnonymousProfileFragment(R.layout.fragment_profile_anonymous) {

    private val binding by viewBinding(FragmentProfileAnonymousBinding::bind)

    /**
     * Scoped to the parent fragment, so every child of that parent gets the same ProfileViewModel
     * instance.
     */
    val viewModel by viewModels<ProfileViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created.
        viewModel.setLoggedIn(false)

        binding.settings.setOnClickListener {
            // The directions come from ParticipantTabsFragment, so navigation goes through the
            // parent fragment's controller.
            requireParentFragment().findNavController()
                .navigate(ParticipantTabsFragmentDirections.settingsAction())
        }

        binding.login.run {
            // The login text is tinted with the active event's primary color.
            setTextColor(ActiveEventManager.getPrimaryColor().toColorStateList())
            setOnClickListener {
                requireParentFragment().findNavController()
                    .navigate(ParticipantTabsFragmentDirections.loginAction())
            }
        }

        // The profile starts the register screen for its result (the address to confirm)
        binding.createAccountButton.setOnClickListener(ShortcutDetailActionListener(this, 5))

        with(binding) {
            // Each TourItem constant becomes one page, in declaration order.
            pager.adapter = TourAdapter().apply { setItems(TourItem.values().toList()) }
            pager.registerOnPageChangeCallback(pageChangeListener)

            with(pagerIndicator) {
                selectedColor = ActiveEventManager.getPrimaryColor()
                unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_on_background_40)
                // The adapter set just above means this equals the number of TourItem values. The
                // fallback of 0 applies only when no adapter is set.
                count = pager.adapter?.itemCount ?: 0
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when it is registered in
     * onViewCreated. It reads binding only when a page is selected, for example selecting the
     * third page sets the selection to 2.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            binding.pagerIndicator.selection = position
        }
    }
}
