/*
 * Holds one frame-only page of the overlay pager, inflated from its binding.
 */
package selfie.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSelfieOverlayImageBinding

/** A page of the overlay pager that shows the overlay's frame alone. */
class ImageOverlayViewHolder(val binding: ItemSelfieOverlayImageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflated without attaching, because RecyclerView adds the view to the parent itself.
         */
        fun create(parent: ViewGroup) = ImageOverlayViewHolder(
            ItemSelfieOverlayImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }
}
