/*
 * Shows a screen confirming that a validation email went to the address given in the navigation
 * arguments, with the icon, loader and resend text tinted in the active event's primary color. The
 * confirm button returns to the previous screen, and the resend button asks the view model to send
 * the email again. The view model's request status shows or hides the loader, and each emission of
 * passwordResetSent shows a success toast.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import kotlin.reflect.KProperty

import app.event2.ActiveEventManager
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragmentArgs as EmailState
import app.ui.dispatch.ViewBindingCleanup
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as lazyNavigator

import events.tracx.cyclehartstichting.R

import ui.layout.FragmentEmailValidationBinding

@AndroidEntryPoint(Fragment::class)
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {
    val binding by viewBinding(FragmentEmailValidationBinding::bind, ViewBindingCleanup)
    val viewModel: EmailValidationViewModel by viewModels()
    private val navigator by lazyNavigator()

    @JvmField
    val args: Lazy<EmailState> = navArgs<EmailState>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.icon.imageTintList = ActiveEventManager.primaryColorStateList
        // Reading args.value resolves the navigation arguments on first access, so the email
        // argument has to be present when this screen is opened.
        binding.email.text = args.value.email
        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        binding.confirmButton.setOnClickListener {
            navigator.navigateUp()
        }

        binding.resendButton.apply {
            setTextColor(ActiveEventManager.primaryColor)
            setOnClickListener {
                viewModel.requestValidationEmail()
            }
        }

        // Observing with viewLifecycleOwner ties these observers to the view, so they stop before
        // the binding is released.
        viewModel.dataRequestStatus.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        viewModel.passwordResetSent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.email_validation_resend_success, Toast.LENGTH_LONG).show()
        }
    }

    /** The screen's NavController as the dispatchers read it (the same lookup as navigator). */
    @JvmField
    val navController: Lazy<NavController> = lazyNavigator()

    /**
     * Holds the same Lazy object as navController, so both names resolve to one controller lookup.
     */
    @JvmField
    val navigationController: Lazy<NavController> = navController

    companion object {
        /** The delegated properties (the binding), as the dispatchers read them. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(EmailValidationFragment::binding)
    }
}
