/*
 * When run, it requests a new layout of the held holder's item view, and Android passes that
 * request up through its parents.
 */
package app.ui.post

import androidx.recyclerview.widget.RecyclerView

/**
 * Run after the statistics of a header row were laid out: asks for a new layout of the row, so
 * the row takes the height of the entries its Flow placed.
 */
class ViewPostAction(private val holder: RecyclerView.ViewHolder) : Runnable {
    override fun run() {
        holder.itemView.requestLayout()
    }
}
