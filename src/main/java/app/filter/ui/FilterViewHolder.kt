/*
 * Common base of the filter rows: the row's view is the binding's root, and each subclass fills
 * that view from one FilterItem in bind.
 */
package app.filter.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import filter.FilterItem

/** A row of the ranking filter list, for one kind of filter; [T] is the kind of its value. */
abstract class FilterViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: FilterItem)
}
