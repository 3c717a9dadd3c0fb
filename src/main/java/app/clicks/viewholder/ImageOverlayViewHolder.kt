/*
 * Binds a continent header row and reports taps by adapter position through the given callback.
 */
package app.clicks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemContinentBinding

/** The header of a continent in the country list; a tap hands on its adapter position. */
class ImageOverlayViewHolder(
    val binding: ItemContinentBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // Taps that arrive while the position is NO_POSITION, for example during removal,
            // never reach onClick.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
    }

    companion object {
        /**
         * Inflates against the parent for its layout params but leaves attaching to RecyclerView.
         */
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = ImageOverlayViewHolder(
            ItemContinentBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}
