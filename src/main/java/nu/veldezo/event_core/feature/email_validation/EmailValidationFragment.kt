package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.event2.ActiveEventManager
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragmentArgs as EmailState
import app.ui.dispatch.ViewBindingCleanup
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController as lazyNavigator

import events.tracx.cyclehartstichting.R

import ui.layout.FragmentEmailValidationBinding

/**
 * Screen shown after an email validation request: it displays the address from the navigation
 * arguments, lets the user leave or ask for another email, and reports progress and success.
 */
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {
    private val binding by viewBinding(FragmentEmailValidationBinding::bind, ViewBindingCleanup)
    private val viewModel: EmailValidationViewModel by viewModels()
    private val navigator by lazyNavigator()

    /**
     * Reading args fails if the destination was opened without the expected arguments.
     */
    private val args by navArgs<EmailState>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.icon.imageTintList = ActiveEventManager.primaryColorStateList
        binding.email.text = args.email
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

        // The loader follows the request status, so it is visible only while that value is true.
        viewModel.dataRequestStatus.observe(viewLifecycleOwner) {
            binding.loader.isVisible = it
        }

        // Every emission shows the toast, including a repeated emission after the view is
        // recreated.
        viewModel.passwordResetSent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.email_validation_resend_success, Toast.LENGTH_LONG).show()
        }
    }
}
