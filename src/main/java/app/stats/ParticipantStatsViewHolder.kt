/*
 * Inflates a statistics-grid cell and keeps its divider, value and description views ready for
 * binding.
 */
package app.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

/** One cell of a participant's statistics grid. */
class ParticipantStatsViewHolder private constructor(val binding: Binding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The views of R.layout.item_participant_stat. */
    class Binding(val root: View) {
        /**
         * The views are found once here; a missing id throws when the holder is created, because
         * the fields are non-null.
         */
        val divider: View = root.findViewById(R.id.divider)
        val statValue: TextView = root.findViewById(R.id.statValue)
        val statDescription: TextView = root.findViewById(R.id.statDescription)
    }

    companion object {
        /**
         * attachToRoot is false; RecyclerView attaches the cell itself.
         */
        fun from(parent: ViewGroup): ParticipantStatsViewHolder = ParticipantStatsViewHolder(
            Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_participant_stat, parent, false))
        )
    }
}
