/*
 * Runs the image selection screen, driven by ImageViewModel. Taps on the overlay, the submit
 * button, reset and skip are passed to the view model. The screen redraws from two LiveData
 * values: imageUri switches between the loaded picture and the empty circle, and uploadComplete
 * closes the host activity on success. An optional tint from Customization recolours the controls
 * before any listener is attached.
 */
package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.register.Customization
import app.ui.dispatch.viewBinding
import databinding.FragmentSportunityImageBinding
import events.tracx.cyclehartstichting.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class VeldezoImageFragment : Fragment(R.layout.fragment_veldezo_image), org.koin.core.component.KoinComponent {

    val binding by viewBinding { FragmentSportunityImageBinding.bind(it) }

    val viewModel: ImageViewModel by viewModel()

    val type: ImageViewModel.Type by lazy {
        // Throws if the fragment has no arguments, or if "type" is missing or of another type, so
        // callers must always supply it.
        requireArguments().getSerializable("type") as ImageViewModel.Type
    }

    private val customization: Customization by lazy {
        // A missing customization falls back to a default instance, so later code never has to
        // null-check it.
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only when a tint is set; otherwise the layout's own colours stay.
        customization.tintColor?.let {
            val colorState = ColorStateList.valueOf(it)
            binding.cameraIcon.imageTintList = colorState
            binding.selectAndStartButton.backgroundTintList = colorState
            binding.selectAndStartLoader.indeterminateTintList = colorState
            binding.reset.setTextColor(it)
            binding.skip.setTextColor(it)
        }

        binding.closeImageButton.setOnClickListener { requireActivity().finishAfterTransition() }

        // The overlay and the button trigger the same action, and the fragment itself is passed
        // along.
        binding.circleOverlay.setOnClickListener { viewModel.selectImageClicked(this) }
        binding.selectAndStartButton.setText(type.submit)
        binding.selectAndStartButton.setOnClickListener { viewModel.selectImageClicked(this) }

        binding.reset.setOnClickListener { viewModel.retryClicked() }
        binding.skip.setOnClickListener { viewModel.skipClicked() }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.imageUri.observe(viewLifecycleOwner) { imageUri ->
            if (imageUri != null) {
                binding.backgroundImage.dxLoadFile(imageUri.path)
                binding.backgroundImage.isVisible = true
                binding.circleBackground.isVisible = false
            } else {
                // Resource 0 clears any previously shown image before the view is hidden.
                binding.backgroundImage.setImageResource(0)
                binding.backgroundImage.isVisible = false
                binding.circleBackground.isVisible = true
            }
        }

        // A false value is ignored, so the screen stays open after a failed upload.
        viewModel.uploadComplete.observe(viewLifecycleOwner) { success ->
            if (success) {
                requireActivity().finishAfterTransition()
            }
        }
    }

    /**
     * Resolves dependencies from the global Koin context.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    companion object

}
