/*
 * Runs a paged profile setup flow in a ViewPager2 with swiping turned off, so pages change only
 * from code. The first profile from the activity-scoped MainViewModel initialises the
 * ProfileSetupViewModel. That view model is scoped to the profileSetup nav graph, and its LiveData
 * drives the pager, the page count and navigation. Page selections flow back to it through a
 * callback registered on view creation and removed by the binding's release block. A failure or a
 * finished profile navigates up, and a finished profile is also passed to the injected listener.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat.getColor
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import ui.layout.FragmentProfileSetupBinding
import app.navigation.lazyNavController as argsProvider
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeOnce
import app.ui.dispatch.viewBinding
import javax.inject.Inject
import listeners.ProfileSetupListener
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.ViewState
import nu.veldezo.event_core.feature.profile.whenReady
import app.profile.setup.ProfileSetupPagerAdapter
import app.observers3.ViewStateObserver
import app.article.ui.FragmentObserver
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty

@AndroidEntryPoint(Fragment::class)
class ProfileSetupFragment : Hilt_ProfileSetupFragment(R.layout.fragment_profile_setup) {

    @Inject
    lateinit var listener: ProfileSetupListener

    /**
     * This block pairs with the registration in onViewCreated, so the pager's callback is removed
     * when the binding is cleared.
     */
    val binding by viewBinding(FragmentProfileSetupBinding::bind) {
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
    }
    /**
     * Shared by every destination in the profileSetup graph and kept for as long as that graph's
     * back stack entry exists.
     */
    val viewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)
    @JvmField val mainViewModel = activityViewModels<MainViewModel>()

    @JvmField val navController = argsProvider()

    /** The pages, once the profile to set up is known. */
    @JvmField var pagerAdapter: ProfileSetupPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle back presses
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressHandler())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            pager.isUserInputEnabled = false
            // Keeps up to three pages on each side of the current one alive, so their views and
            // input survive page changes.
            pager.offscreenPageLimit = 3
            pager.registerOnPageChangeCallback(pageChangeCallback)

            pagerIndicator.apply {
                setSelectedColor(ActiveEventManager.primaryColor)
                setUnselectedColor(getColor(requireContext(), R.color.color_on_background_40))
            }

            // Back
            back.setOnClickListener { findNavController().navigateUp() }

            // Info dialog for the participant number
            startNumberInfo.setOnClickListener(app.clicks2.ClickDispatcher(this@ProfileSetupFragment, 13))

            // Initialises the view model from the activity's profile rather than from navigation
            // arguments.
            mainViewModel.value.profileLiveData.observeOnce(viewLifecycleOwner) { profile ->
                profile.whenReady { viewModel.init(it) }
            }

            // The pages are built for the profile being set up; the indicator and pager follow the page.
            viewModel.setupProfile.observe(viewLifecycleOwner, ViewStateObserver(this@ProfileSetupFragment, 16))
            // If the pager holds no ProfileSetupPagerAdapter, pagerAdapter becomes null and
            // pageCount falls back to 0.
            viewModel.setupProfile.observe(viewLifecycleOwner) { pagerAdapter = pager.adapter as? ProfileSetupPagerAdapter; viewModel.pageCount = pagerAdapter?.itemCount ?: 0 }
            viewModel.currentPage.observe(viewLifecycleOwner, FragmentObserver(this@ProfileSetupFragment, 16))

            viewModel.state.observe(viewLifecycleOwner) { state ->
                if (state is ViewState.Failure) {
                    findNavController().navigateUp()
                }
            }

            viewModel.profile.observe(viewLifecycleOwner) { profile ->
                // If we've just finished, pop the back stack
                if (profile?.isFinished == true) {
                    // Navigates up before notifying the listener, so the listener runs after this
                    // screen has been popped.
                    findNavController().navigateUp()

                    listener.onProfileSetupFinished(profile)
                }
            }
        }
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it and when the
     * binding block removes it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.onPageSelected(position)
        }
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> = arrayOf(ProfileSetupFragment::binding)
    }

    /**
     * Enabled from construction, with an empty handler, so each back press it receives is consumed
     * and does nothing.
     */
    private class BackPressHandler : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Consume the back press
        }
    }
}
