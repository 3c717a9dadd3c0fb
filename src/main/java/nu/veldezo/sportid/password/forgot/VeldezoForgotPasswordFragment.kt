/*
 * Builds the Veldezo-design forgot-password screen, mirroring the Material variant: email text
 * flows into the activity-scoped RegisterViewModel, the reset button calls performForgot, and
 * loading and emailError flow back as a progress indicator and a field error. Here the tint color
 * also becomes the error background of every VeldezoInput, and text and error share the single
 * email input.
 */
package nu.veldezo.sportid.password.forgot

import app.register.Customization
import app.register.RegisterViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.descendants
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import di.KoinGlobals
import events.tracx.cyclehartstichting.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.component.KoinScopeOwner
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding

/**
 * Veldezo-design forgot-password screen sharing the activity's RegisterViewModel.
 */
class VeldezoForgotPasswordFragment : Fragment(R.layout.fragment_veldezo_forgot_password),
	KoinScopeOwner {

	companion object {
		fun newInstance(extras: Bundle?): VeldezoForgotPasswordFragment {
			return VeldezoForgotPasswordFragment().apply {
				// Null extras become Bundle.EMPTY so requireArguments() in customization does not
				// throw and the default Customization is used.
				arguments = extras ?: Bundle.EMPTY
			}
		}
	}

	val binding by viewBinding(FragmentVeldezoForgotPasswordBinding::bind)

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
			// Applies the tint as error background to every VeldezoInput in the view tree.
			binding.root.descendants.filterIsInstance<VeldezoInput>()
				.forEach { input -> input.setErrorBackgroundColor(it) }
		}

		// Back button
		binding.back.setOnClickListener { requireActivity().finish() }

		// Email field
		binding.email.setText(viewModel.email)
		// Listening starts only after the stored email is set, so that initial text is not echoed
		// back as an edit.
		binding.email.editText.onTextChanged { viewModel.email = it }

		// Reset button
		binding.resetButton.setOnClickListener { viewModel.performForgot() }

		// With loading true the button becomes INVISIBLE, keeping its space, and the progress
		// indicator shows; false reverses both.
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			binding.resetButton.isInvisible = loading
			binding.resetProgress.isVisible = loading
		}

		// A null resource id clears the field's error.
		viewModel.emailError.observe(viewLifecycleOwner) { errorResId ->
			binding.email.setError(errorResId?.let { getString(it) })
		}
	}

	override fun getKoin() = KoinGlobals.koin()

}
