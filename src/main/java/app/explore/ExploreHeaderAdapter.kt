/*
 * Shows a RecyclerView list of explore header items, each drawn as either an image card or a map
 * card according to its subtype. DiffCallback lets ListAdapter work out what changed between
 * submitted lists. getItemViewType picks a view type per item, and onCreateViewHolder builds the
 * matching holder and routes its clicks back to the constructor's listener. onBindViewHolder fills
 * the title, subtitle and button, which both card kinds share, while onViewRecycled resets holders
 * before reuse.
 */
package app.explore

import android.content.res.ColorStateList
import android.os.RemoteException
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.gms.maps.model.RuntimeRemoteException
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.HeaderButtonColor
import app.dialog.Recyclable
import app.ui.error.ErrorViewHolder
import app.map.ImageHolder
import app.map.MapHolder
import nu.veldezo.event_core.util.circleTransformations

/**
 * clickListener receives the item found by getItem at the moment of the click, not an item
 * captured at bind time.
 */
class ExploreHeaderAdapter(private val clickListener: (ExploreHeaderComponent) -> Unit) :
    ListAdapter<ExploreHeaderComponent, RecyclerView.ViewHolder>(diffCallback) {

    class DiffCallback : DiffUtil.ItemCallback<ExploreHeaderComponent>() {
        override fun areItemsTheSame(
            oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent
        ): Boolean {
            // Items match by subtype alone, so an old and a new Image entry count as the same item
            // and a changed one is redrawn in place rather than removed and inserted.
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(
            oldItem: ExploreHeaderComponent, newItem: ExploreHeaderComponent
        ): Boolean {
            // Uses the component's equals, which decides whether an item of the same subtype is
            // rebound.
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new ExploreHeaderComponent subtype needs a view type
        // here and a matching holder below.
        return when (getItem(position)) {
            is ExploreHeaderComponent.Image -> VIEW_TYPE_IMAGE
            is ExploreHeaderComponent.Map -> VIEW_TYPE_MAP
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // The lambda's argument is used as an adapter position for getItem, so the holder must
            // report a position that is still valid in the current list.
            VIEW_TYPE_IMAGE -> ImageHolder.from(parent) { item ->
                clickListener(getItem(item))
            }

            VIEW_TYPE_MAP -> MapHolder.from(parent) { item ->
                clickListener(getItem(item))
            }

            else -> ErrorViewHolder.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ImageHolder -> {
                // The cast holds because an ImageHolder is created only for Image items; it also
                // smart-casts item for the rest of this block.
                item as ExploreHeaderComponent.Image
                // Clears what the previous item left in the reused holder before the new item is
                // drawn.
                holder.recycle()
                with(holder.binding) {
                    // Image
                    imageCard.isVisible = item.imageUrl.isNotEmpty()
                    // The spacer follows the card, so an empty imageUrl hides both imageCard and
                    // space together.
                    space.isVisible = imageCard.isVisible

                    image.load(item.imageUrl) {
                        transformations(holder.itemView.context.circleTransformations())
                    }
                    // Title
                    title.isVisible = item.title.isNullOrEmpty().not()
                    title.text = item.title
                    // Subtitle
                    subtitle.isVisible = item.subtitle.isNullOrEmpty().not()
                    subtitle.text = item.subtitle

                    // Buttons
                    button.setText(item.buttonText)
                    val textColor = item.textColor
                    button.setTextColor(HeaderButtonColor.getButtonTextColor(
                        textColor))
                    button.setIcon(item.icon?.imageRes)
                    val iconColor = item.iconColor
                    button.setIconTint(HeaderButtonColor.getButtonTextColor(
                        iconColor))
                    val backgroundColor = item.backgroundColor
                    // TRANSPARENT removes the background entirely; any other color uses the round
                    // drawable tinted with the color resolved through the context.
                    if (backgroundColor == HeaderButtonColor.TRANSPARENT) {
                        button.background = null
                    } else {
                        button.setBackgroundResource(R.drawable.item_button_round)
                        button.backgroundTintList = ColorStateList.valueOf(
                            HeaderButtonColor.getButtonBackgroundColor(root.context, backgroundColor))
                    }
                }
            }

            is MapHolder -> {
                item as ExploreHeaderComponent.Map

                with(holder.binding) {
                    // A null race yields empty lists, so nothing is drawn and the map card and
                    // spacer below are hidden.
                    holder.loops = item.race?.markers ?: emptyList()
                    holder.points = item.race?.polylines() ?: emptyList()
                    holder.drawRoute(holder.points, holder.loops)

                    // Map
                    mapCard.isVisible = holder.points.isNotEmpty()
                    // Same condition as mapCard, so the spacer shows only when the map does.
                    space.isVisible = holder.points.isNotEmpty()
                    // Title
                    title.isVisible = item.title.isNullOrEmpty().not()
                    title.text = item.title
                    // Subtitle
                    subtitle.isVisible = item.subtitle.isNullOrEmpty().not()
                    subtitle.text = item.subtitle

                    // Buttons
                    button.setText(item.buttonText)
                    val textColor = item.textColor
                    button.setTextColor(
                        HeaderButtonColor.getButtonTextColor(
                            textColor)
                    )
                    button.setIcon(item.icon?.imageRes)
                    val iconColor = item.iconColor
                    button.setIconTint(HeaderButtonColor.getButtonTextColor(
                        iconColor))
                    val backgroundColor = item.backgroundColor
                    if (backgroundColor == HeaderButtonColor.TRANSPARENT) {
                        button.background = null
                    } else {
                        button.setBackgroundResource(R.drawable.item_button_round)
                        button.backgroundTintList = ColorStateList.valueOf(
                            HeaderButtonColor.getButtonBackgroundColor(root.context, backgroundColor))
                    }
                }
            }
        }
    }

    /**
     * Runs when a holder is taken off screen for reuse, before it is bound to another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is Recyclable) {
            holder.recycle()
        }

        if (holder is MapHolder) {
            // Removes the previous route's drawings so a reused map does not briefly show old
            // markers or lines, then sets MAP_TYPE_NONE so no base map is shown.
            holder.map?.clear()
            holder.map?.let { map ->
                try {
                    map.mapType = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NONE
                } catch (e: RemoteException) {
                    // Rethrows as the maps library's unchecked RuntimeRemoteException instead of
                    // handling the failure.
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    companion object {
        /**
         * The constants only need to differ from each other, since onCreateViewHolder sends any
         * other view type to ErrorViewHolder.
         */
        private const val VIEW_TYPE_IMAGE = 100313435
        private const val VIEW_TYPE_MAP = 107868

        /**
         * The callback holds no state, so this one instance serves every adapter.
         */
        private val diffCallback = DiffCallback()
    }
}
