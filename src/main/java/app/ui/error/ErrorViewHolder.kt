/*
 * Builds the loader row's view holder around an inflated LoaderItemBinding; the companion's
 * factory, create and from are three routes to the same inflation, each returning a new holder per
 * call.
 */
package app.ui.error

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.LoaderItemBinding

/**
 * The row at the end of a paged list: a spinner shown while the next page loads. The adapters
 * request that page when they bind it.
 */
class ErrorViewHolder(val binding: LoaderItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun interface Factory {
        fun create(parent: ViewGroup): ErrorViewHolder
    }

    companion object {
        /**
         * One shared Factory, for code that takes the interface instead of calling create.
         */
        val factory = Factory { parent -> create(parent) }

        fun create(parent: ViewGroup): ErrorViewHolder =
            ErrorViewHolder(LoaderItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        fun from(parent: ViewGroup): ErrorViewHolder = create(parent)
    }
}
