/*
 * Shows the Material-style login form bound to RegisterViewModel. The email and password fields
 * are seeded from the view model and write each edit back to it. The buttons forward to login and
 * forgotPasswordClicked. Error LiveData is shown on the input containers. A login event opens the
 * timeline with a fade and finishes the host activity.
 */
package nu.veldezo.sportid.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import app.register.ColorUtils
import app.register.Customization
import app.register.RegisterViewModel
import app.ui.dispatch.onTextChanged as onChange
import app.ui.dispatch.viewBinding
import databinding.FragmentMaterialLoginBinding
import events.tracx.cyclehartstichting.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.widget.TextViewCompat
import androidx.core.content.res.ResourcesCompat

class MaterialLoginFragment : Fragment(R.layout.fragment_material_login), org.koin.core.component.KoinComponent {

    val binding by viewBinding { FragmentMaterialLoginBinding.bind(it) }

    val viewModel: RegisterViewModel by viewModel()

    private val customization: Customization by lazy {
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Applied only when a tint is set; the forgot-password text gets a colour derived from the
        // tint rather than the tint itself.
        customization.tintColor?.let {
            val colorState = ColorStateList.valueOf(it)
            binding.back.imageTintList = colorState
            binding.title.setTextColor(it)

            TextViewCompat.setCompoundDrawableTintList(binding.passwordInput, ColorStateList.valueOf(it))

            binding.loginButton.backgroundTintList = ColorStateList.valueOf(it)
            binding.forgotPasswordButton.setTextColor(ColorUtils.textColorFor(it))
            binding.loginButtonProgress.indeterminateTintList = ColorStateList.valueOf(it)
        }

        binding.back.setOnClickListener { requireActivity().finishAfterTransition() }

        // Each field is filled before its change listener is attached, so restoring the stored
        // value is not reported back as an edit.
        binding.emailInput.setText(viewModel.email)
        binding.emailInput.onChange { viewModel.email = it }
        binding.passwordInput.setText(viewModel.password)
        binding.passwordInput.onChange { viewModel.password = it }

        binding.loginButton.setOnClickListener { viewModel.login() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.forgotPasswordClicked() }

        // Sets the regular font explicitly, then masks the characters with the password
        // transformation.
        binding.passwordInput.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()

        viewModel.loginEventLive.observe(viewLifecycleOwner) {
            // The safe call on activity makes finishing a no-op if the fragment is already
            // detached.
            startActivities(timeline(customization = customization), fade()).also { activity?.finishAfterTransition() }

        }

        // Email error display is delegated to EmailInputError, which gets the email container.
        viewModel.emailErrorLive.observe(viewLifecycleOwner) { EmailInputError.dispatch(binding.email, it) }
        // A null value clears the error; otherwise the resource id is resolved to its string.
        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { binding.password.error = it?.let(::getString) }
    }

    /**
     * Resolves dependencies from the global Koin context.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    companion object

}
