/*
 * Shows one card per sport in a RecyclerView, with the sport's icon, title and number of events,
 * and reports a click on a card as its Sport. ListAdapter diffs the SportCount list with
 * SportCountDiffCallback. onCreateViewHolder builds the single layout after checking its child
 * views, and onBindViewHolder colors and fills the card from the item.
 */
package app.events.adapters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import events.tracx.cyclehartstichting.R
import holders.SportViewHolder
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import ui.layout.HorizontalListItemSportBinding

class SportCountAdapter(
    val sportClickListener: (Sport) -> Unit,
) : ListAdapter<SportCount, RecyclerView.ViewHolder>(diffCallback) {

    class SportCountDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean = oldItem == newItem

        /**
         * Entries are the same item when they share a sport, so a changed count for the same sport
         * is redrawn in place as a content change.
         */
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem.sport == newItem.sport
    }

    companion object {
        private val diffCallback = SportCountDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The callback's second argument is ignored. The sport is looked up by position when the
        // click happens, so a reused holder reports its current row.
        val onSportClick: (Int, Any?) -> Unit = { position, _ ->
            sportClickListener(getItem(position).sport)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_list_item_sport, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.eventCount
        // missingId is updated before each lookup so the exception names the first child view that
        // was not found.
        val eventCount = ViewBindings.findChildViewById<View>(view, R.id.eventCount) as TextView?
        if (eventCount != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
            if (image != null) {
                // The root is a CardView and is passed twice, once as the binding root and once as
                // its card.
                val card = view as CardView
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                if (title != null) {
                    val binding = HorizontalListItemSportBinding(card, eventCount, image, card, title)
                    return SportViewHolder(binding, onSportClick)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SportViewHolder
        val item = getItem(position)
        val context = holder.itemView.context
        // One color derived from the sport is used for both the card background and the icon tint.
        val color = item.sport.getColor(context)

        // Set the background color
        holder.binding.card.setCardBackgroundColor(color)

        // Set the sport icon
        holder.binding.image.setImageResource(item.sport.iconRes)
        holder.binding.image.imageTintList = ColorStateList.valueOf(color)

        // Set the sport name
        holder.binding.title.text =
            context.getString(R.string.events_overview_sport_title, context.getString(item.sport.nameRes))

        // Set the sport count
        holder.binding.eventCount.text = context.resources.getQuantityString(
            R.plurals.general_events_amount,
            item.count,
            item.count
        )
    }
}
