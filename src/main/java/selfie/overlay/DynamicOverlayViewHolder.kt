/*
 * Holds one page of the overlay pager, inflated from its binding; clear empties the layer image so
 * the page can be reused.
 */
package selfie.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSelfieOverlayDynamicBinding

/** A page of the overlay pager: the overlay's frame with the participant's own layer on top. */
class DynamicOverlayViewHolder(val binding: ItemSelfieOverlayDynamicBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** Drops the participant layer of the page this holder showed before. */
    fun clear() {
        // Clearing before reuse keeps a recycled page from showing the previous participant's
        // layer.
        binding.dynamicOverlayImage.setImageDrawable(null)
    }

    companion object {
        /**
         * Inflated without attaching, because RecyclerView adds the view to the parent itself.
         */
        fun create(parent: ViewGroup) = DynamicOverlayViewHolder(
            ItemSelfieOverlayDynamicBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }
}
