/*
 * Inflates a selfie-action row and turns taps into the row's current adapter position for the
 * caller's callback.
 */
package app.selfie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemSelfieActionBinding

/** One row of the selfie action sheet; a tap reports the row's position. */
class SelfieViewHolder(
    val binding: ItemSelfieActionBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener is set once per holder, so it looks up the position at tap time instead of
     * capturing it when the row is bound.
     */
    init {
        binding.root.setOnClickListener {
            // NO_POSITION comes back while the row is being removed or its data is changing; such
            // taps are ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the row itself.
         */
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = SelfieViewHolder(
            ItemSelfieActionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}
