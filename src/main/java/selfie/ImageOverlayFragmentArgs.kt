/*
 * Carries the selfie sheet's arguments through a Bundle under the keys "imageUrl" and "selfieId".
 * selfieId defaults to -1 both in the constructor and when the bundle lacks it.
 */
package selfie

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the selfie action sheet: the feed selfie's image and id.
 */
data class ImageOverlayFragmentArgs(
    val imageUrl: String,
    val selfieId: Long = -1L,
) : NavArgs {
    /**
     * The keys here must match those read in fromBundle.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("imageUrl", imageUrl)
        putLong("selfieId", selfieId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageOverlayFragmentArgs {
            // The class loader is set on the bundle before any value is read.
            bundle.classLoader = ImageOverlayFragmentArgs::class.java.classLoader
            // Without an image URL, building the arguments throws IllegalArgumentException.
            val imageUrl = bundle.getString("imageUrl")
                ?: throw IllegalArgumentException("Argument \"imageUrl\" is missing and does not have an android:defaultValue")
            // A missing selfieId reads as -1, the same default the constructor uses.
            return ImageOverlayFragmentArgs(imageUrl, bundle.getLong("selfieId", -1L))
        }
    }
}
