/*
 * The holder wires an EqualWidthLayoutManager and a SportCountAdapter2 into its list once. That
 * manager does not scroll and divides the width, so every sport given to the adapter gets an equal
 * cell.
 */
package app.events.overview.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.events.adapters.SportCountAdapter2
import nu.veldezo.event_core.data.model.Sport
import ui.layout.ItemHorizontalListBinding

/** Up to three sport cards side by side, sharing the width. */
class SportGridViewHolder(
    val binding: ItemHorizontalListBinding,
    onSportClick: (Sport) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Its spacing starts at 0, so the cells fill the whole width until the spacing is set to the
     * total of the decoration's gaps.
     */
    val layoutManager = EqualWidthLayoutManager(binding.root.context)
    val adapter = SportCountAdapter2(onSportClick)
    var decoration: RecyclerView.ItemDecoration? = null

    init {
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    companion object {
        fun create(parent: ViewGroup, onSportClick: (Sport) -> Unit) = SportGridViewHolder(
            ItemHorizontalListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSportClick,
        )
    }
}
