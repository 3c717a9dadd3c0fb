/*
 * Navigation action to the image overlay screen that passes a required overlay type in its
 * argument Bundle under the key "type".
 */
package app.event

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R
import java.io.Serializable
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType

data class ActionGlobalImageOverlayFragment(
    val type: ImageOverlayType
) : NavDirections {

    override val actionId: Int = R.id.action_global_imageOverlayFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Parcelable is tried first, then Serializable; Kotlin enum classes pass the
            // Serializable check because every enum extends java.lang.Enum.
            if (Parcelable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
                bundle.putParcelable("type", this.type as Parcelable)
            } else {
                // A type that is neither only makes reading arguments throw; constructing the
                // action still succeeds.
                if (!Serializable::class.java.isAssignableFrom(ImageOverlayType::class.java)) {
                    throw UnsupportedOperationException(
                        ImageOverlayType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                bundle.putSerializable("type", this.type as Serializable)
            }

            return bundle
        }
}
