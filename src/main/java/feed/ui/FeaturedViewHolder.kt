/*
 * Shows one featured update as a list row. The factory inflates the row layout and hands over a
 * click callback that takes a position. bind fills the image, title, subtitle and relative time.
 * clear cancels and blanks the image, and bind calls it first, so a recycled row never keeps the
 * previous update's picture while the new one loads.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import nu.veldezo.event_core.util.ImageLoaders as ImageLoader
import app.extensions.setItemClickListener
import app.util.getRelativeTimeString
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import nu.veldezo.event_core.data.model.ListUpdate
import ui.layout.ItemUpdateFeaturedBinding

/**
 * The constructor is private, so the binding is only ever built by Factory.create, inflated
 * against the parent without being attached to it.
 */
class FeaturedViewHolder private constructor(
    private val binding: ItemUpdateFeaturedBinding,
    onClick: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), Recyclable {

    init {
        setItemClickListener(onClick)
    }

    fun bind(update: ListUpdate.Featured) {
        // Clearing first cancels any Coil request still running for the previous update, so a late
        // result cannot land in this row.
        clear()

        val coil = Coil.imageLoader(binding.image.context)
        ImageLoader.load(
            ImageRequest.Builder(binding.image.context).data(update.image),
            binding.image,
            coil
        )

        binding.title.text = update.title
        binding.subtitle.text = update.subtitle
        binding.time.text = update.date.getRelativeTimeString(binding.root.context)
    }

    override fun clear() {
        binding.image.dispose()
        binding.image.setImageDrawable(null)
    }

    companion object Factory {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit): FeaturedViewHolder {
            return FeaturedViewHolder(
                ItemUpdateFeaturedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onClick
            )
        }
    }
}
