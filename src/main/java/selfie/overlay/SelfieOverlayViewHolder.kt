/*
 * Holds one overlay name in the strip; a tap passes the holder's current adapter position to the
 * callback.
 */
package selfie.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSelfieOverlayBinding

/** One overlay name in the selfie screen's strip; a tap reports its position. */
class SelfieOverlayViewHolder(
    val binding: ItemSelfieOverlayBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read at tap time, not at bind time, so it follows moved rows; an unbound
        // holder reports -1, which OverlayClickListener ignores.
        binding.name.setOnClickListener { onClick(bindingAdapterPosition) }
    }

    companion object {
        /**
         * Inflated without attaching, because RecyclerView adds the view to the parent itself.
         */
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = SelfieOverlayViewHolder(
            ItemSelfieOverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}
