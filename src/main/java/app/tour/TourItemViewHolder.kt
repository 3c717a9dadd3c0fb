/*
 * Wraps one tour page binding, inflated through create.
 */
package app.tour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemTourBinding

/** One page of the app tour: picture, title and text. */
class TourItemViewHolder(val binding: ItemTourBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * The page takes its parent's layout params but is not attached; the RecyclerView adds it
         * itself.
         */
        fun create(parent: ViewGroup) =
            TourItemViewHolder(ItemTourBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
