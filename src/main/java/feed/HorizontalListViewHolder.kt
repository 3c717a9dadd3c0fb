/*
 * A row whose item view is itself a RecyclerView. The holder gives it a horizontal
 * LinearLayoutManager, a ShortcutInfoAdapter and spacing, and bind only submits the new shortcut
 * list. As a ScrollStateHolder it exposes that layout manager and its adapter position, so the
 * outer list can keep the sideways scroll of each row.
 */
package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ShortcutInfoAdapter
import events.tracx.cyclehartstichting.R
import feed.ui.SpacingItemDecoration
import nu.veldezo.event_core.data.model.ListShortcut

/** The shortcuts of the event, in a row that scrolls sideways. */
class HorizontalListViewHolder private constructor(
    private val recycler: RecyclerView,
    onShortcutClick: (ListShortcut) -> Unit,
) : RecyclerView.ViewHolder(recycler), ScrollStateHolder {

    /**
     * Made once per holder and kept through rebinds, so its scroll state can be saved and
     * restored.
     */
    override val layoutManager: RecyclerView.LayoutManager =
        LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)

    private val shortcutAdapter = ShortcutInfoAdapter(onShortcutClick)

    /**
     * Adapter and decoration are set once here, so rebinding adds no extra spacing.
     */
    init {
        recycler.layoutManager = layoutManager
        recycler.adapter = shortcutAdapter
        recycler.addItemDecoration(SpacingItemDecoration(recycler))
    }

    /**
     * bindingAdapterPosition is NO_POSITION (-1) while the row is not bound to the adapter.
     */
    override fun h(): Int = bindingAdapterPosition

    fun bind(shortcuts: List<ListShortcut>) {
        shortcutAdapter.submitList(shortcuts)
    }

    companion object {
        /**
         * The layout's root must be a RecyclerView, or the cast throws.
         */
        fun create(parent: ViewGroup, onShortcutClick: (ListShortcut) -> Unit): HorizontalListViewHolder =
            HorizontalListViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_horizontal_shortcut_list, parent, false) as RecyclerView,
                onShortcutClick
            )
    }
}
