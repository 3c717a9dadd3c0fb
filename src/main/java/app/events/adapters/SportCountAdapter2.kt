/*
 * Shows a list of sport counts as cards, each tinted with its sport's color and showing the
 * sport's icon, a title built from the sport's name, and a pluralized event count. The ListAdapter
 * compares each submitted list with SportCountDiffCallback, matching rows by sport and redrawing a
 * row only when its whole SportCount differs. onCreateViewHolder inflates the fixed horizontal
 * sport layout and resolves its child views by id, throwing if any is absent. onBindViewHolder
 * then fills those views for the item at the given position.
 */
package app.events.adapters

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import databinding.ListItemBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import sportlist.SportCountViewHolder
import androidx.viewbinding.ViewBindings

/**
 * onSportClick is held by the adapter; each holder gets a SportClickListener built from this
 * adapter.
 */
class SportCountAdapter2(
    val onSportClick: (Sport) -> Unit,
) : ListAdapter<SportCount, SportCountViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: SportCountViewHolder, position: Int) {
        val sportCount = getItem(position)
        val context = holder.itemView.context
        // The color is read through the row's context, so it resolves against that context's
        // current resources and theme.
        val color = sportCount.sport.getColor(context)

        val binding = holder.binding
        (binding.card as CardView).setCardBackgroundColor(color)
        val image = binding.icon as ImageView
        image.setImageResource(sportCount.sport.iconRes)
        // The icon is tinted with the same color as the card background.
        image.imageTintList = ColorStateList.valueOf(color)
        (binding.secondaryView as TextView).text = context.getString(
            R.string.events_overview_sport_title,
            context.getString(sportCount.sport.nameRes),
        )
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so a count of 3 selects the plural form for 3 and fills in the number 3.
        binding.label.text = context.resources.getQuantityString(
            R.plurals.general_events_amount,
            sportCount.count,
            sportCount.count,
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportCountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_list_item_sport_fixed, parent, false)
        // Looks up each child view in turn; the first one missing is reported by its resource name.
        var missingId = R.id.eventCount
        val eventCount = ViewBindings.findChildViewById<View>(view, R.id.eventCount) as TextView?
        if (eventCount != null) {
            missingId = R.id.image
            val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
            if (image != null) {
                // The layout's root must be a CardView, or this cast throws ClassCastException;
                // the same card is passed to the binding twice.
                val card = view as CardView
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                if (title != null) {
                    return SportCountViewHolder(
                        binding = ListItemBinding(card, eventCount, image, card, title),
                        onSportClick = SportClickListener(this),
                    )
                }
            }
        }
        // Reached only when a lookup returned null; missingId then still holds the id of that
        // failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class SportCountDiffCallback : DiffUtil.ItemCallback<SportCount>() {
        /**
         * Rows match by sport alone, so a changed count for the same sport becomes an in-place
         * change rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem.sport == newItem.sport

        /**
         * Uses SportCount's own equals, so any differing field triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem == newItem
    }

    companion object {
        /**
         * One callback instance, created with the companion, is used by every adapter of this
         * class.
         */
        private val diffCallback = SportCountDiffCallback()
    }
}
