/*
 * Shows a timetable as a vertical breadcrumb trail of rows. Each row has a time, a title, a
 * subtitle and an optional icon. onBindViewHolder decides which breadcrumb dots and connecting
 * lines to show from the row's position, so the rows join into one continuous trail. A divider
 * appears under every row but the last. The diff callback compares items by equals for both
 * identity and contents.
 */
package app.timetable

import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util.formatTime
import nu.veldezo.event_core.data.model.TimetableItem

class TimetableAdapter : ListAdapter<TimetableItem, TimetableViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableViewHolder {
        return TimetableViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: TimetableViewHolder, position: Int) {
        val item = getItem(position)
        val isFirstItem = position == 0
        val isLastItem = position == currentList.lastIndex

        holder.binding.apply {
            // Breadcrumb parts depend on the item's place in the list
            if (isFirstItem && isLastItem) {
                breadcrumbTop.isGone = true
                breadcrumbLineTop.isGone = true
                breadcrumbBottom.isGone = true
                breadcrumbLineBottom.isGone = true
            } else if (isFirstItem) {
                breadcrumbTop.isGone = true
                breadcrumbLineTop.isGone = true
                breadcrumbBottom.isGone = false
                breadcrumbLineBottom.isGone = false
            } else if (isLastItem) {
                breadcrumbTop.isGone = false
                breadcrumbLineTop.isGone = false
                breadcrumbBottom.isGone = true
                breadcrumbLineBottom.isGone = true
            } else {
                breadcrumbTop.isGone = true
                breadcrumbLineTop.isGone = false
                breadcrumbBottom.isGone = true
                breadcrumbLineBottom.isGone = false
            }

            // The icon is hidden when the item has none, and shown otherwise.
            icon.isGone = item.icon == null
            item.icon?.imageRes?.let { icon.setImageResource(it) }
            time.text = item.time.formatTime()
            title.text = item.title
            subtitle.text = item.subtitle

            // The last row gets no divider, for example position 2 of three items.
            divider.isGone = isLastItem
        }
    }

    /**
     * Because equals is used for both checks, any edit to an item is treated as a removal and an
     * insertion.
     */
    class TimetableDiffCallback : DiffUtil.ItemCallback<TimetableItem>() {
        override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) =
            oldItem == newItem
    }

    companion object {
        val diffCallback = TimetableDiffCallback()
    }
}
