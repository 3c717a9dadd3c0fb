/*
 * Carries the overlay's ImageOverlayType through a navigation Bundle. toBundle() stores it as a
 * Serializable under "type" and fromBundle() reads it back. fromBundle() throws
 * IllegalArgumentException when the key is missing or its value is null.
 */
package nu.veldezo.event_core.feature.image_overlay

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the image overlay: which of the event's images it shows.
 */
data class ImageOverlayFragmentArgs(
    @JvmField val type: ImageOverlayType,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayFragmentArgs {
            // The class loader is set before reading so the enum can be deserialized from the
            // bundle.
            bundle.classLoader = ImageOverlayFragmentArgs::class.java.classLoader
            require(bundle.containsKey("type")) {
                "Argument \"type\" is missing and does not have an android:defaultValue"
            }
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("type") as ImageOverlayType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return ImageOverlayFragmentArgs(type)
        }
    }
}
