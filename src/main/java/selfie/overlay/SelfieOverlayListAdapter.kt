/*
 * Shows selfie overlays with two row types. Dynamic overlays get a participant-specific layer
 * drawn as a bitmap beside the overlay image, while the others get only the image. ListAdapter
 * diffs each submitted list with ITEM_CALLBACK, matching items by id and rebinding them when they
 * are no longer equal.
 */
package selfie.overlay

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import nu.veldezo.event_core.util.placeholderDrawable
import app.graphics.toBitmap
import coil.load
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay

class SelfieOverlayListAdapter :
    ListAdapter<SelfieOverlay, RecyclerView.ViewHolder>(ITEM_CALLBACK) {

    /**
     * This is read only while binding, so setting it does not rebind rows that are already shown.
     */
    var participant: Participant? = null

    override fun getItemViewType(position: Int): Int {
        // Type 0 means dynamic and 1 means plain image. onCreateViewHolder relies on the same
        // numbering.
        return if (getItem(position).isDynamic) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) DynamicOverlayViewHolder.create(parent) else ImageOverlayViewHolder.create(
            parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val overlay = getItem(position)

        if (holder is DynamicOverlayViewHolder) {
            val participant = participant
            // This runs before the participant check, so it also runs when no participant layer
            // will be drawn.
            holder.clear()
            // The participant-specific layer is rendered from a view into a bitmap
            if (participant != null && participant.overlayInfo != null) {
                val overlayData = ActiveEventManager.dynamicOverlayData()
                val context = holder.binding.root.context
                val overlayView = overlayData.getOverlayView(context, participant)
                holder.binding.dynamicOverlayImage.setImageBitmap(overlayView.toBitmap())
            }
            holder.binding.overlayImage.load(overlay.imageUrl) {
                placeholder(placeholderDrawable(holder.itemView.context))
            }
        } else if (holder is ImageOverlayViewHolder) {
            holder.binding.overlayImage.load(overlay.imageUrl) {
                placeholder(placeholderDrawable(holder.itemView.context))
            }
        }
    }

    companion object {
        private val ITEM_CALLBACK = object : DiffUtil.ItemCallback<SelfieOverlay>() {
            override fun areItemsTheSame(oldItem: SelfieOverlay, newItem: SelfieOverlay): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SelfieOverlay,
                newItem: SelfieOverlay
            ): Boolean {
                // This uses equals, so a detected difference rebinds the row in place, while a
                // changed id counts as a different item.
                return oldItem == newItem
            }
        }
    }
}
