/*
 * Holds only the inflated binding for whoever binds the row. create inflates the row with the
 * parent's layout params but does not attach it, as RecyclerView requires.
 */
package app.eventdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemEventRaceSportBinding

/** A race of the event sheet: its sport icon, name and distance. */
class SportViewHolder(val binding: ItemEventRaceSportBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) = SportViewHolder(
            ItemEventRaceSportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
