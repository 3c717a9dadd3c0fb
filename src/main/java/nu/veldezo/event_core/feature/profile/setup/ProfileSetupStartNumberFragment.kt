/*
 * Builds one wizard page. Each text change goes to a page-local ProfileStartNumberViewModel for
 * validation, and its LiveData are observed through dispatcher objects that receive this fragment.
 * Skipping moves the shared ProfileSetupViewModel of the profileSetup graph to the next step or to
 * the end. The page number and last-page flag come from the arguments that newInstance writes.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ScreenObserver
import app.article.ui.FragmentObserver
import app.event2.ActiveEventManager
import app.eventdetail.FragmentClickListener
import app.eventdetail.FragmentStateObserver
import app.observers.LiveDataDispatcher
import app.observers3.ViewStateObserver
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import ui.layout.FragmentProfileSetupStartNumberBinding

/**
 * The setup page that connects the profile to its start number. The number can be skipped; once
 * the server accepted it, the button goes on to the next page.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileSetupStartNumberFragment : Hilt_ProfileSetupStartNumberFragment(R.layout.fragment_profile_setup_start_number) {

    val binding by viewBinding(FragmentProfileSetupStartNumberBinding::bind)

    /**
     * viewModels scopes this to the fragment, so each page instance keeps its own number state.
     */
    val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()

    /**
     * Shared across all pages of the profileSetup navigation graph, so skipping here advances the
     * same wizard the other pages use.
     */
    val setupViewModel by hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /** The shake played on a number of the wrong form. */
    lateinit var animation: Animation

    /**
     * This is -1 only when there are no arguments at all; a bundle lacking the key gives 0. lazy
     * reads it once, on first use.
     */
    private val pageNumber by lazy { arguments?.getInt(ARG_PAGE_NUMBER) ?: -1 }

    /** The view model of the number itself (the same as [startNumberViewModel]). */
    val viewModel: ProfileStartNumberViewModel
        get() = startNumberViewModel

    /** The number as typed. */
    val startNumber: String
        get() = binding.startNumberLayout.startNumberInput.text?.toString().orEmpty()

    /**
     * False when the arguments or the key are missing, so the page then advances instead of
     * finishing.
     */
    fun isLastPage(): Boolean = arguments?.getBoolean(ARG_IS_LAST_PAGE, false) ?: false

    fun isLastStep(): Boolean = isLastPage()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers are registered, since reading a lateinit property earlier would
        // throw.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        with(binding) {
            // With page number 2, the title reads "2. " followed by the title string.
            title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_start_number_title))
            nextButton.setText(R.string.profile_setup_start_number_connect)
            skipButton.setTextColor(ActiveEventManager.primaryColor)
            skipButton.setOnClickListener { setupViewModel.nextStep(isLastPage()) }
            nextButton.setOnClickListener(FragmentClickListener(this@ProfileSetupStartNumberFragment, 11))
            // Every edit is validated at once, so actionEnabled and inputState follow the typed
            // text.
            startNumberLayout.startNumberInput.onTextChanged { startNumberViewModel.validate(it) }
        }

        // Observers bound to the view's lifecycle are dropped when the view is destroyed, so a
        // recreated view does not stack them.
        val owner = viewLifecycleOwner
        startNumberViewModel.startNumber.observe(owner, LiveDataDispatcher(this, 16))
        startNumberViewModel.setupState.observe(owner, FragmentObserver(this, 19))
        startNumberViewModel.canContinue.observe(owner, FragmentStateObserver(this, 13))
        startNumberViewModel.actionEnabled.observe(owner, ViewStateObserver(this, 18))
        startNumberViewModel.shakeEvent.observe(owner, ScreenObserver(this, 13))
    }

    companion object {
        const val ARG_PAGE_NUMBER = "extra_page_number"
        const val ARG_IS_LAST_PAGE = "extra_is_last_page"

        fun newInstance(pageNumber: Int, isLastPage: Boolean) = ProfileSetupStartNumberFragment().apply {
            arguments = bundleOf(ARG_PAGE_NUMBER to pageNumber, ARG_IS_LAST_PAGE to isLastPage)
        }
    }
}
