/*
 * Shows a bottom sheet that offers the event's newsletter, tinted in the active event's primary
 * colour. Taps go to NewsletterViewModel: the sign-up button calls signUp, and skip just closes
 * the sheet. The sheet then follows the view model's LiveData: loading swaps the buttons for the
 * loader, done closes the sheet, and a non-null error shows a long toast.
 */
package nu.veldezo.event_core.feature.newsletter

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.event2.ActiveEventManager
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment

/**
 * Asks once per event whether the user wants the event's newsletter; the profile screen
 * opens it (action_profile_to_newsletterBottomSheetFragment) and remembers that it asked.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class NewsletterBottomSheetFragment :
    Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {

    val binding: FragmentNewsletterBottomSheetBinding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    val viewModel: NewsletterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sign-up button takes the colour as a tint list, and the skip button takes it as its
        // text colour.
        binding.signUpButton.backgroundTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.skipButton.setTextColor(ActiveEventManager.getPrimaryColor())

        binding.signUpButton.setOnClickListener { viewModel.signUp() }
        binding.skipButton.setOnClickListener { dismiss() }

        // The observers are tied to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loader.isVisible = loading
            // isInvisible keeps the buttons' space in the layout, so the sheet does not change
            // height while loading.
            binding.signUpButton.isInvisible = loading
            binding.skipButton.isInvisible = loading
        }
        // Any value set on done closes the sheet, whether it is true or false.
        viewModel.done.observe(viewLifecycleOwner) { dismiss() }
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /** The delegated properties (the binding), as the dispatchers read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(NewsletterBottomSheetFragment::binding)
    }
}
