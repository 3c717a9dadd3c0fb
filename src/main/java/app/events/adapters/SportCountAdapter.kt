package app.events.adapters

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q_2
import androidx.recyclerview.widget.y_2
import com.google.android.material.datepicker.i_2
import e.d_2
import events.tracx.cyclehartstichting.R
import holders.SportViewHolder
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.SportCount
import ui.layout.HorizontalListItemSportBinding

class SportCountAdapter(
    val sportClickListener: (Sport) -> Unit,
) : y_2<SportCount, RecyclerView.b0_2>(diffCallback) {

    /**
     * Counts are the same item when the sport matches, so a changed count for a sport updates that
     * row in place.
     */
    class SportCountDiffCallback : q_2.e_2<SportCount>() {
        override fun a(oldItem: SportCount, newItem: SportCount): Boolean = oldItem == newItem

        override fun b(oldItem: SportCount, newItem: SportCount): Boolean =
            oldItem.sport == newItem.sport
    }

    companion object {
        private val diffCallback = SportCountDiffCallback()
    }

    override fun k(parent: ViewGroup, viewType: Int): RecyclerView.b0_2 {
        // The second callback argument is ignored; the sport is read by position at click time.
        val onSportClick: (Int, Any?) -> Unit = { position, _ ->
            sportClickListener(s(position).sport)
        }
        val view = i_2.a(parent, R.layout.horizontal_list_item_sport, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.eventCount
        val eventCount = d_2.d(view, R.id.eventCount) as TextView?
        if (eventCount != null) {
            missingId = R.id.image
            val image = d_2.d(view, R.id.image) as ImageView?
            if (image != null) {
                // The root is a CardView and fills both the root and card slots of the binding.
                val card = view as CardView
                missingId = R.id.title
                val title = d_2.d(view, R.id.title) as TextView?
                if (title != null) {
                    val binding = HorizontalListItemSportBinding(card, eventCount, image, card, title)
                    return SportViewHolder(binding, onSportClick)
                }
            }
        }
        // Thrown with the name of the first required view the layout lacks.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun j(holder: RecyclerView.b0_2, position: Int) {
        // This adapter creates only SportViewHolder, so the cast holds for every holder it binds.
        holder as SportViewHolder
        val item = s(position)
        val context = holder.a.context
        // One sport color tints both the card background and the icon.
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
