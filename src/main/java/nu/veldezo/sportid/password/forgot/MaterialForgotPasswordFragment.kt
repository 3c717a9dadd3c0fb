/*
 * Builds the Material-design forgot-password screen on the RegisterViewModel of the hosting
 * activity. Email text flows into viewModel.email, the reset button calls performForgot, and the
 * loading and emailError LiveData flow back into the views. An optional tint color from
 * "extra_customization" restyles the back icon, title, button and progress indicator.
 */
package nu.veldezo.sportid.password.forgot

import app.register.Customization
import app.register.RegisterViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import di.KoinGlobals
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.databinding.FragmentMaterialForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.component.KoinScopeOwner
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding

class MaterialForgotPasswordFragment : Fragment(R.layout.fragment_material_forgot_password),
	KoinScopeOwner {

	companion object {
		fun newInstance(extras: Bundle?): MaterialForgotPasswordFragment {
			return MaterialForgotPasswordFragment().apply {
				// Null extras become Bundle.EMPTY, so requireArguments() succeeds and
				// customization falls back to a default Customization.
				arguments = extras ?: Bundle.EMPTY
			}
		}
	}

	val binding by viewBinding(FragmentMaterialForgotPasswordBinding::bind)

	val viewModel by sharedViewModel<RegisterViewModel>()

	private val customization by lazy {
		requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		customization.tintColor?.let {
			val colorStateList = ColorStateList.valueOf(it)
			binding.back.imageTintList = colorStateList
			binding.title.setTextColor(it)
			binding.resetButton.backgroundTintList = colorStateList
			binding.resetProgress.indeterminateTintList = colorStateList
		}

		// Back button
		binding.back.setOnClickListener { requireActivity().finish() }

		// Email field
		binding.emailInput.setText(viewModel.email)
		// Text is read from emailInput, while errors below go to the separate email view.
		binding.emailInput.onTextChanged { viewModel.email = it }

		// Reset button
		binding.resetButton.setOnClickListener { viewModel.performForgot() }

		// INVISIBLE keeps the reset button's space so the progress indicator appears in its place;
		// both observers stop with the view lifecycle.
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			binding.resetButton.isInvisible = loading
			binding.resetProgress.isVisible = loading
		}

		// A null id clears the error.
		viewModel.emailError.observe(viewLifecycleOwner) {
			binding.email.error = it?.let { errorResId -> getString(errorResId) }
		}
	}

	override fun getKoin() = KoinGlobals.koin()

}
