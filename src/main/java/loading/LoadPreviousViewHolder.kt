/*
 * Inflates a loader row for the start of a paged list. The private constructor means create is the
 * only way to build it.
 */
package loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.LoaderItemBinding

/** The row at the start of a paged list that does not begin at its first page; binding it loads the page before. */
class LoadPreviousViewHolder private constructor(val binding: LoaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): LoadPreviousViewHolder =
            LoadPreviousViewHolder(LoaderItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
