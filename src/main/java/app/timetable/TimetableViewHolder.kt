/*
 * Inflates one timetable row and exposes its binding; instances come only from create.
 */
package app.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemTimetableBinding

/** One timing loop of a race timetable. */
class TimetableViewHolder private constructor(val binding: ItemTimetableBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup) =
            TimetableViewHolder(ItemTimetableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
