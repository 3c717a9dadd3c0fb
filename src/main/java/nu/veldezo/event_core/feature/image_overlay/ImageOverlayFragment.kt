/*
 * Shows an image in a full-screen overlay, with a progress indicator tinted in the active event's
 * color and a button that navigates back up. After the view is created, it observes the current
 * event through a FragmentObserver tied to the view lifecycle. loadImage puts a URL into the image
 * view using Coil.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragmentArgs
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageOverlayBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.util.imageRequestOption
import app.navigation.lazyNavController as provideArgs
import app.ui.dispatch.viewBinding
import app.article.ui.FragmentObserver
import kotlin.reflect.KProperty

@AndroidEntryPoint(Fragment::class)
class ImageOverlayFragment : Hilt_ImageOverlayFragment(R.layout.fragment_image_overlay) {

    val binding by viewBinding(FragmentImageOverlayBinding::bind)
    @JvmField val session = provideArgs(this) as Lazy<*>
    @JvmField val args = navArgs<ImageOverlayFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tint the progress indicator with the event color
        binding.progress.indeterminateTintList = ActiveEventManager.activeEventColorStateList

        // Going up returns to the destination that opened the overlay.
        binding.button.setOnClickListener {
            findNavController().navigateUp()
        }

        // Load event image
        ActiveEventManager.currentEventLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 8))
    }

    fun loadImage(url: String?) {
        // A null URL leaves the image view as it is, and no placeholder is set.
        url ?: return
        // The placeholder comes from imageRequestOption and is built with the fragment's context.
        binding.image.load(url) {
            placeholder(imageRequestOption(requireContext()))
        }
    }

    companion object {
        /**
         * Holds a reference to the binding property only.
         */
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(ImageOverlayFragment::binding)
    }
}
