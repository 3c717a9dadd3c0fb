/*
 * The outer list needs only the inner layout manager, which recyclerLayoutManager hands out.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView

/**
 * A row that holds a scrolling list of its own; its list keeps its scroll position when the row
 * is recycled.
 */
interface FeedListViewHolder {
    fun recyclerLayoutManager(): RecyclerView.LayoutManager
}
