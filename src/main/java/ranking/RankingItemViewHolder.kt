/*
 * Holds one inflated R.layout.item_ranking row, with its name and spacer views looked up by id
 * once in Binding. create inflates the row without attaching it to the parent, as RecyclerView
 * expects of new holders. The click handler passed there is installed once in init through
 * setItemClickListener.
 */
package ranking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import events.tracx.cyclehartstichting.R

/** One ranking tab (overall, women ...) of the ranking list. */
class RankingItemViewHolder private constructor(val binding: Binding, onClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(onClick)
    }

    /** The views of R.layout.item_ranking. */
    class Binding(val root: View) {
        val name: TextView = root.findViewById(R.id.name)
        val space: View = root.findViewById(R.id.space)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (Int) -> Unit): RankingItemViewHolder = RankingItemViewHolder(
            Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_ranking, parent, false)),
            onClick
        )
    }
}
