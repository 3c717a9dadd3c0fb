/*
 * Lets the outer list find, for a sideways-scrolling row, which layout manager's state to save and
 * the key to save it under; HorizontalListViewHolder answers with its own adapter position.
 */
package feed

import androidx.recyclerview.widget.RecyclerView

/**
 * A row that scrolls sideways; its list keeps the scroll state of [layoutManager] under the row's
 * position [h] while the row is recycled.
 */
interface ScrollStateHolder {
    val layoutManager: RecyclerView.LayoutManager

    /** The position the scroll state is kept under. */
    fun h(): Int
}
