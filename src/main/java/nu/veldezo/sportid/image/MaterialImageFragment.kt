/*
 * Draws the picture step in the Material design and forwards every tap to the fragment-scoped
 * ImageViewModel. The fragment only renders view model state: the chosen picture switches texts,
 * icons and buttons; uploading swaps the button for a loader; completion finishes the activity.
 * Type and customization come from the arguments ImageActivity passes through. Koin lookups go
 * through KoinGlobals instead of the default global context.
 */
package nu.veldezo.sportid.image

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.register.Customization
import app.ui.dispatch.viewBinding
import databinding.FragmentSportunityImageBinding
import events.tracx.cyclehartstichting.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import di.KoinGlobals

/** The picture screen in the Material design. */
class MaterialImageFragment : Fragment(R.layout.fragment_veldezo_image), KoinComponent {

    /**
     * The view binding is created from the fragment's view.
     */
    val binding by viewBinding { FragmentSportunityImageBinding.bind(it) }

    /**
     * Fragment-scoped, so ImageActivity's getViewModel on this fragment sees the same instance.
     */
    val viewModel: ImageViewModel by viewModel()

    /**
     * Read from the arguments rather than the view model, with the same ACCOUNT fallback.
     */
    val type: ImageViewModel.Type by lazy {
        requireArguments().getSerializable("type") as? ImageViewModel.Type ?: ImageViewModel.Type.ACCOUNT
    }

    private val customization: Customization by lazy {
        requireArguments().getParcelable<Customization>("extra_customization") ?: Customization()
    }

    /**
     * All listeners and observers are tied to this view, so they are set up again for every new
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A custom tint applies to the icon, the button, the loader and both text links; with no
        // tint the layout's own colours stay.
        customization.tintColor?.let {
            val colorState = ColorStateList.valueOf(it)
            binding.cameraIcon.imageTintList = colorState
            binding.selectAndStartButton.backgroundTintList = colorState
            binding.selectAndStartLoader.indeterminateTintList = colorState
            binding.reset.setTextColor(it)
            binding.skip.setTextColor(it)
        }

        // Closing this way still answers RESULT_OK, because ImageActivity set its result in
        // onCreate.
        binding.closeImageButton.setOnClickListener { requireActivity().finish() }
        // Both the picture circle and the button pick a picture, or upload the chosen one.
        binding.circleOverlay.setOnClickListener { viewModel.selectImageClicked(this) }
        binding.selectAndStartButton.setOnClickListener { viewModel.selectImageClicked(this) }
        binding.reset.setOnClickListener { viewModel.retryClicked() }
        binding.skip.setOnClickListener { viewModel.skipClicked() }

        viewModel.imageUri.observe(viewLifecycleOwner) { uri ->
            binding.image.setImageURI(uri)
            // With no picture, e.g. ACCOUNT, the screen shows image_account_title; once one is
            // chosen it shows image_account_selected_title.
            binding.title.setText(if (uri == null) type.title else type.selectedTitle)
            binding.description.setText(if (uri == null) type.description else type.selectedDescription)
            // isInvisible keeps the circle's space, so the layout does not jump when the picture
            // appears.
            binding.circleBackground.isInvisible = uri != null
            binding.cameraIcon.isVisible = uri == null
            // Once a picture exists the button reads "save", which matches selectImageClicked
            // switching to submit.
            binding.selectAndStartButton.setText(if (uri == null) type.submit else R.string.image_save)
            binding.reset.isVisible = uri != null
            binding.skip.isVisible = uri == null
        }
        // isInvisible keeps the button's space for the loader that replaces it.
        viewModel.uploading.observe(viewLifecycleOwner) { uploading ->
            binding.selectAndStartButton.isInvisible = uploading
            binding.selectAndStartLoader.isVisible = uploading
        }
        // A null or false value does nothing; true ends the step.
        viewModel.uploadComplete.observe(viewLifecycleOwner) { done ->
            if (done == true) requireActivity().finish()
        }
    }

    /**
     * Koin lookups for this fragment use the app's own container.
     */
    override fun getKoin(): Koin = KoinGlobals.koin()

    companion object
}
