/*
 * Shows the sign-in form and forwards every user action to a RegisterViewModel shared with the
 * host activity. If the Customization read from the arguments has a color, that accent is applied
 * to the header, the inputs and the buttons before anything else. The email and password fields
 * are filled from the view model, and each edit is written back to it. The login and
 * forgot-password buttons only call view-model methods. Errors come back through LiveData as a
 * snackbar or as field errors.
 */
package nu.veldezo.sportid.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.onTextChanged as onTextChange
import app.ui.dispatch.viewBinding
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoLoginBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import app.register.ColorUtils
import app.register.Customization
import app.register.RegisterViewModel

class VeldezoLoginFragment : Fragment(R.layout.fragment_veldezo_login), KoinComponent {
    val binding by viewBinding(FragmentVeldezoLoginBinding::bind)

    /**
     * sharedViewModel resolves the instance owned by the host activity, so typed credentials
     * survive recreation of this fragment's view and are seen by the activity's observers.
     */
    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * This is read lazily on first access. requireArguments() throws if the fragment was created
     * without a Bundle, while a Bundle lacking the key yields a default Customization with no
     * color.
     */
    private val customization: Customization by lazy {
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Customization
        customization.color?.let { color ->
            ColorStateList.valueOf(color).also {
                binding.apply {
                    back.imageTintList = it
                    title.setTextColor(color)
                    password.setIconTint(color)
                    loginButton.backgroundTintList = ColorStateList.valueOf(color)
                    forgotPasswordButton.setTextColor(ColorUtils.onArgbAccessible(color))
                    loginButtonProgress.indeterminateTintList = ColorStateList.valueOf(color)

                    // children yields only direct children of the root, so a VeldezoInput nested
                    // inside another layout does not get the error color.
                    val inputs = root.children.filterIsInstance<VeldezoInput>()
                    inputs.forEach { input -> input.setErrorBackgroundColor(color) }
                }
            }
        }

        // Back is delegated to the activity, so closing works the same as the system back button.
        binding.back.setOnClickListener { requireActivity().onBackPressed() }

        /*
        Account
         */

        binding.email.apply {
            // The text is restored before the listener is attached, so filling the field does not
            // echo a write back into the view model.
            setText(viewModel.email)
            // Each keystroke replaces viewModel.email with the whole current text, not a diff.
            editText.onTextChange { viewModel.email = it.toString() }
        }

        binding.password.apply {
            setText(viewModel.password)
            editText.onTextChange { viewModel.password = it.toString() }
        }

        /*
        Login button
         */

        binding.loginButton.setOnClickListener { viewModel.submitLogin() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.openForgotPassword() }

        /*
        Errors
         */

        viewModel.errorLive.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }
        viewModel.emailErrorLive.observe(viewLifecycleOwner) { binding.email.setError(it) }
        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { binding.password.setError(it) }
    }
}
