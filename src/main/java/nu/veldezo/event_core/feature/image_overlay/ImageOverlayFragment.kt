package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.ImageOverlayFragmentArgs
import coil.load
import core.LazyHolder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageOverlayBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import image.imageRequestOption
import util.provideArgs
import viewbinding.viewBinding

@AndroidEntryPoint
class ImageOverlayFragment : Hilt_ImageOverlayFragment(R.layout.fragment_image_overlay) {

    val binding by viewBinding(FragmentImageOverlayBinding::bind)
    private val session = provideArgs(this) as LazyHolder
    private val args by navArgs<ImageOverlayFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tint the progress indicator with the event color
        binding.progress.indeterminateTintList = ActiveEventManager.activeEventColorStateList

        binding.button.setOnClickListener {
            // The close button pops this overlay off the back stack.
            findNavController().navigateUp()
        }

        // Load event image
        ActiveEventManager.currentEventLiveData.observe(viewLifecycleOwner) { it.eventForBaseUrl?.imageUrl?.let(this::loadImage) }
    }

    /**
     * Only called with a non-null image URL; a missing event or image URL leaves the view without
     * a load.
     */
    fun loadImage(url: String) {
        binding.image.load(url) {
            b(imageRequestOption(requireContext()))
        }
    }
}
