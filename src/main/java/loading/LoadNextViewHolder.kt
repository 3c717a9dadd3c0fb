/*
 * Inflates a loader row for the end of a paged list. The private constructor means create is the
 * only way to build it.
 */
package loading

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.LoaderItemBinding

/** The row at the end of a paged list; binding it loads the next page. */
class LoadNextViewHolder private constructor(val binding: LoaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): LoadNextViewHolder =
            LoadNextViewHolder(LoaderItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }
}
