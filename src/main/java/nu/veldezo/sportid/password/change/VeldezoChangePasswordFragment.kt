/*
 * Builds the Veldezo-design change-password screen on the RegisterViewModel of the hosting
 * activity. Typed text flows into currentPassword and newPassword, the save button calls
 * savePassword, and the loading and per-field error LiveData flow back into the views. An optional
 * tint color from the "extra_customization" argument restyles the controls before the listeners
 * are attached.
 */
package nu.veldezo.sportid.password.change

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
import nu.veldezo.sportid.databinding.FragmentVeldezoChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.component.KoinScopeOwner
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding

class VeldezoChangePasswordFragment : Fragment(R.layout.fragment_veldezo_change_password),
	KoinScopeOwner {

	companion object {
		fun newInstance(extras: Bundle?): VeldezoChangePasswordFragment {
			return VeldezoChangePasswordFragment().apply {
				// A null extras bundle becomes Bundle.EMPTY, so requireArguments() does not throw
				// and customization falls back to a default Customization.
				arguments = extras ?: Bundle.EMPTY
			}
		}

		fun of(extras: Bundle?): VeldezoChangePasswordFragment = newInstance(extras)
	}

	val binding by viewBinding(FragmentVeldezoChangePasswordBinding::bind)

	/**
	 * Shared with the activity, so typed values live in the activity-scoped instance, not a
	 * fragment-local one.
	 */
	val viewModel by sharedViewModel<RegisterViewModel>()

	private val customization by lazy {
		requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// With no tint color, the layout keeps its own colors.
		customization.tintColor?.let {
			val colorStateList = ColorStateList.valueOf(it)
			binding.back.imageTintList = colorStateList
			binding.title.setTextColor(it)
			binding.currentPassword.setIconTint(it)
			binding.newPassword.setIconTint(it)
			binding.saveButton.backgroundTintList = colorStateList
			binding.saveButtonProgress.indeterminateTintList = colorStateList
			// Every VeldezoInput in the tree gets the error background, not just the two named
			// fields.
			binding.root.descendants.filterIsInstance<VeldezoInput>()
				.forEach { input -> input.setErrorBackgroundColor(it) }
		}

		// Back button
		binding.back.setOnClickListener { requireActivity().finish() }

		// Current password field
		binding.currentPassword.setText(viewModel.currentPassword)
		// The field is seeded before the listener is attached, so that initial setText cannot be
		// reported back as an edit.
		binding.currentPassword.editText.onTextChanged { viewModel.currentPassword = it }

		// New password field
		binding.newPassword.setText(viewModel.newPassword)
		binding.newPassword.editText.onTextChanged { viewModel.newPassword = it }

		// Save button
		binding.saveButton.setOnClickListener { viewModel.savePassword() }

		// With loading true the button turns INVISIBLE, keeping its space, while the progress
		// indicator shows; the viewLifecycleOwner observers stop when the view is destroyed.
		viewModel.loading.observe(viewLifecycleOwner) { loading ->
			binding.saveButton.isInvisible = loading
			binding.saveButtonProgress.isVisible = loading
		}

		// A null resource id clears the error; otherwise the id is resolved to a string.
		viewModel.currentPasswordError.observe(viewLifecycleOwner) { errorResId ->
			binding.currentPassword.setError(errorResId?.let { getString(it) })
		}

		viewModel.newPasswordError.observe(viewLifecycleOwner) { errorResId ->
			binding.newPassword.setError(errorResId?.let { getString(it) })
		}
	}

	override fun getKoin() = KoinGlobals.koin()

}
