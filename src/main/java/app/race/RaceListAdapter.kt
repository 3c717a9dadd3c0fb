/*
 * Shows races in a RecyclerView list and marks the one whose id equals selectedRaceId. Rows are
 * created by inflating the race item layout and checking its required child views by hand. Each
 * row is then bound with an icon, colours and texts that depend on the race's state, on whether it
 * is selected and on whether it is the last row. List updates go through ListAdapter, whose diff
 * treats races with the same id as one item and redraws those whose contents are no longer equal.
 */
package app.race

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import databinding.RaceItemBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

class RaceListAdapter(val onRaceClick: (Race) -> Unit) :
    ListAdapter<Race, RaceViewHolder>(RaceDiffCallback) {

    /**
     * The default of -1 selects nothing unless a race has that id. The diff does not look at this
     * field, so changing it alone marks no item as changed, and rows show the new selection only
     * once they are rebound.
     */
    @JvmField
    var selectedRaceId: Long = -1L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaceViewHolder {
        val clickListener = RaceClickListener(this)
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_race, parent, false)
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception below names the first missing view. The views are checked in this order:
        // check, divider, icon, info, name_and_distance.
        var missingId = R.id.check
        val check: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.check)
        if (check != null) {
            missingId = R.id.divider
            val divider: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.icon
                val icon: ImageView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon)
                if (icon != null) {
                    missingId = R.id.info
                    val info: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.info)
                    if (info != null) {
                        missingId = R.id.name_and_distance
                        val nameAndDistance: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.name_and_distance)
                        if (nameAndDistance != null) {
                            // The root must be a ConstraintLayout; any other root type makes this
                            // cast throw.
                            val layout = view as ConstraintLayout
                            val binding = RaceItemBinding(
                                layout,
                                check,
                                divider,
                                icon,
                                info,
                                nameAndDistance,
                                1
                            )
                            return RaceViewHolder(binding, clickListener)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RaceViewHolder, position: Int) {
        val race = getItem(position)
        val isSelected = race.id == selectedRaceId
        // The divider depends on the row's position in the current list, not on race data, so it
        // is only hidden on the row at the last index.
        val isLast = position == currentList.lastIndex

        val icon = holder.binding.icon
        if (!isSelected) {
            icon.imageTintList =
                ColorStateList.valueOf(com.google.android.material.color.MaterialColors.getColor(icon, R.attr.colorOnBackground))
            // The when is used as an expression and must cover every state, so a new RaceState
            // value will not compile until it gets an icon here.
            icon.setImageResource(
                when (race.state) {
                    RaceState.BEFORE, RaceState.DURING -> R.drawable.ic_start
                    RaceState.AFTER -> R.drawable.ic_finish
                }
            )
        } else {
            icon.imageTintList = ActiveEventManager.primaryColorStateList
            icon.setImageResource(R.drawable.ic_tracking)
        }

        // The selected row uses the event's primary colour for its icon and text. Other rows
        // resolve theme attributes from the view's context, so they follow the current theme.
        val textColor = if (isSelected) {
            ActiveEventManager.primaryColor
        } else {
            com.google.android.material.color.MaterialColors.getColor(holder.binding.root, R.attr.titleTextColor)
        }
        val nameAndDistance = holder.binding.nameAndDistance
        nameAndDistance.setTextColor(textColor)
        nameAndDistance.text = nameAndDistance.context.getString(
            R.string.race_name_and_distance,
            race.name,
            race.distanceText(nameAndDistance.context, true)
        )
        holder.binding.info.text = race.infoText()
        // INVISIBLE keeps the check's layout space, unlike GONE, which is used for the divider on
        // the last row.
        holder.binding.check.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
    }

    private companion object RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        /**
         * Identity is the id alone, so a race whose name or state changes is updated in place
         * rather than removed and re-inserted. areContentsTheSame then uses equals to decide
         * whether the row needs rebinding.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem == newItem
        }
    }
}
