/*
 * Subclasses override getElevatableView when only part of a row should lift; by default the whole
 * row moves.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row that can be swiped away with [ElevationSwipeCallback]: [getElevatableView] is the part
 * that lifts and moves while it is swiped.
 */
abstract class ElevatableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun getElevatableView(): View = itemView
}
