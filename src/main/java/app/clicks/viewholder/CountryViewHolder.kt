/*
 * Binds a country row and reports taps by adapter position through the given callback.
 */
package app.clicks.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.CountryBinding

/** A country of the country list with its event count; a tap hands on its adapter position. */
class CountryViewHolder(
    val binding: CountryBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // The position is NO_POSITION while the item is being removed or is not laid out yet;
            // such taps are dropped.
            bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick)
        }
    }

    companion object {
        /**
         * Passes the parent without attaching, so the row takes its layout params and RecyclerView
         * attaches it itself.
         */
        fun create(parent: ViewGroup, onClick: (Int) -> Unit) = CountryViewHolder(
            CountryBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick,
        )
    }
}
