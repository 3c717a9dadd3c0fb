/*
 * Lists races as rows with a sport icon, the race name and its formatted distance. The ListAdapter
 * diffs races by id to decide identity and by equality to decide whether a row must be rebound.
 */
package app.eventdetail

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport

class RaceSportAdapter :
    ListAdapter<Race, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SportViewHolder.
        holder as SportViewHolder

        val race = getItem(position)

        // An unknown sport skips the icon styling and the icon is made invisible while still
        // taking its layout space; a recycled holder keeps its old tint and image, but they stay
        // hidden.
        if (race.sport != Sport.UNKNOWN) {
            val color = race.sport.getColor(holder.itemView.context)

            with(holder.binding.icon) {
                // The background uses the sport color at alpha 30 out of 255, giving a faint tint
                // behind the fully colored icon.
                backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 30))
                setImageResource(race.sport.iconRes)
                imageTintList = ColorStateList.valueOf(color)
            }
        }

        holder.binding.icon.isInvisible =
            race.sport == Sport.UNKNOWN

        holder.binding.name.text = race.name
        holder.binding.distance.text =
            race.formattedDistance(holder.binding.root.context, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SportViewHolder.create(parent)
}
