/*
 * Material-styled change-password form that only reads and writes state in the RegisterViewModel
 * shared with its activity. An optional accent color from the "extra_customization" argument tints
 * the back icon, the title, the field drawables, the save button and its progress bar. The current
 * and new password fields start from the view model, and every edit is copied back to it. Save
 * calls changePassword(), and three LiveData streams report the results: a general error as a
 * snackbar, a message on the new-password layout, and a loading flag that swaps the button for a
 * progress indicator.
 */
package nu.veldezo.sportid.password.change

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.onTextChanged as onTextChange
import app.ui.dispatch.viewBinding
import kotlin.LazyThreadSafetyMode
import nu.veldezo.sportid.databinding.FragmentMaterialChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import app.register.Customization
import app.register.RegisterViewModel

class MaterialChangePasswordFragment : Fragment(R.layout.fragment_material_change_password), KoinComponent {
    val binding by viewBinding(FragmentMaterialChangePasswordBinding::bind)

    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * requireArguments() throws when no Bundle was set, which of() prevents by always assigning
     * one.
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
                    // TextViewCompat is used here because TextView.setCompoundDrawableTintList
                    // needs API 23.
                    TextViewCompat.setCompoundDrawableTintList(currentPasswordInput, ColorStateList.valueOf(color))
                    TextViewCompat.setCompoundDrawableTintList(newPasswordInput, ColorStateList.valueOf(color))
                    saveButton.backgroundTintList = it
                    saveButtonProgress.indeterminateTintList = it
                }
            }
        }

        binding.back.setOnClickListener { requireActivity().onBackPressed() }

        /*
        Passwords
         */

        binding.currentPasswordInput.apply {
            // The text is restored before the listener is attached, so the restore does not write
            // back into the view model.
            setText(viewModel.currentPassword)
            onTextChange { viewModel.currentPassword = it.toString() }
        }

        binding.newPasswordInput.apply {
            setText(viewModel.newPassword)
            onTextChange { viewModel.newPassword = it.toString() }
        }

        /*
        Submit button
         */

        binding.saveButton.setOnClickListener { viewModel.changePassword() }

        // Regular font on the password layouts, masked input on the password fields
        binding.currentPassword.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.currentPasswordInput.transformationMethod = PasswordTransformationMethod()
        binding.newPassword.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.newPasswordInput.transformationMethod = PasswordTransformationMethod()

        viewModel.errorLive.observe(viewLifecycleOwner) {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }
        viewModel.changePasswordErrorMessageLive.observe(viewLifecycleOwner) { errorMessage ->
            binding.newPassword.error = errorMessage
        }
        // For example, isLoading = true disables the button, hides it and shows the progress bar.
        // false reverses all three, so a second submit cannot start while one is running.
        viewModel.saveButtonStateLive.observe(viewLifecycleOwner) { isLoading ->
            binding.apply {
                saveButton.isEnabled = !isLoading
                // isInvisible keeps the button's layout space, so nearby views do not shift while
                // the progress bar is shown.
                saveButton.isInvisible = isLoading
                saveButtonProgress.isVisible = isLoading
            }
        }
    }

    companion object {
        /**
         * Create a [MaterialChangePasswordFragment] instance
         */
        fun of(extras: Bundle): MaterialChangePasswordFragment = MaterialChangePasswordFragment().also { it.arguments = extras }
    }
}
