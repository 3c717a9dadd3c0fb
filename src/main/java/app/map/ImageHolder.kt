/*
 * A card row whose tap handler is bound once, when the holder is created; its image is emptied
 * through clear.
 */
package app.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.extensions.bindClick
import coil.dispose
import ui.layout.ItemExploreImageBinding

/** An explore header card with an image; a tap on its button calls back with its position. */
class ImageHolder(val binding: ItemExploreImageBinding, onClick: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root), Recyclable {

    init {
        bindClick(binding.button, onClick)
    }

    override fun clear() {
        // Cancels any Coil load still running for this view, so that a late result cannot land on
        // a reused card.
        binding.image.dispose()
        // This also drops the image already shown, so a reused card starts blank.
        binding.image.setImageDrawable(null)
    }

    companion object {
        fun from(parent: ViewGroup, onClick: (position: Int) -> Unit) =
            ImageHolder(ItemExploreImageBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }
}
