/*
 * Adapter for a list that mixes Event rows with one optional "load_next" marker string.
 * submitEvents builds the list, getItemViewType maps each item to a type, and onCreateViewHolder
 * creates an EventViewHolder or an ErrorViewHolder for it. Binding an event fills its views and
 * rebuilds its sport chips, while binding the marker calls onLoadNext. Setting side rebinds every
 * row to move the selected state, and the attached RecyclerView is kept so scrollToTop can reach
 * it.
 */
package app.events.list

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import events.tracx.cyclehartstichting.R
import app.dialog.Recyclable
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import app.ui.error.ErrorViewHolder
import holders.EventViewHolder

class EventListAdapter(
	private val showFavorite: Boolean,
	private val onItemClick: (Event) -> Unit,
	private val onItemSecondaryClick: ((Event) -> Unit)?,
	private val onLoadNext: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

	/**
	 * Int codes returned by getItemViewType; onCreateViewHolder creates an ErrorViewHolder for any
	 * code other than EVENT.
	 */
	sealed class ViewType {
		companion object {
			const val EVENT = 0
			const val LOAD_NEXT = 2
		}
	}

	/** The id of the event the app is set to; its row is shown as selected. */
	var side: Long? = null
		set(value) {
			field = value
			// Rebinds every row so onBindViewHolder compares each id against the new value; with
			// no items the range is empty.
			notifyItemRangeChanged(0, itemCount)
		}

	/**
	 * Set only between attach and detach, so scrollToTop does nothing while the adapter is
	 * detached.
	 */
	private var recyclerView: RecyclerView? = null

	override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
		this.recyclerView = recyclerView
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		this.recyclerView = null
	}

	/** Scrolls the list it is attached to back to its first row. */
	fun scrollToTop() {
		recyclerView?.smoothScrollToPosition(0)
	}

	override fun getItemViewType(position: Int): Int {
		// Only the exact string "load_next" maps to LOAD_NEXT; every other item maps to EVENT,
		// which onBindViewHolder then casts to Event.
		return when (val item = getItem(position)) {
			is Event -> ViewType.EVENT
			is String -> if (item == "load_next") ViewType.LOAD_NEXT else ViewType.EVENT
			else -> ViewType.EVENT
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// The click lambdas look up the item by position when clicked, so they read the list
			// that is current at that moment.
			ViewType.EVENT -> EventViewHolder.create(
				parent,
				showFavorite = showFavorite,
				onClick = { onItemClick(getItem(it) as Event) },
				onSecondaryClick = { onItemSecondaryClick?.invoke(getItem(it) as Event) }
			)

			else -> ErrorViewHolder.create(parent)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val item = getItem(position)
		// Each time the marker row is bound, onLoadNext is called again.
		when (holder) {
			is EventViewHolder -> {
				item as Event

				// Reset the views of a reused holder
				holder.clear()
				// Checked on every bind, which is why the side setter rebinds all rows.
				holder.itemView.isSelected = item.id == side

				// Load event image
				item.imageUrl?.let {
					holder.binding.image.load(it)
				}

				// Load event logo
				item.logoUrl?.let {
					holder.binding.logo.load(it)
				}

				// Show favorite icon
				holder.binding.favorite.setImageResource(if (item.isFavorite) R.drawable.ic_star else R.drawable.ic_star_line)

				// Event details
				holder.binding.name.text = item.name
				holder.binding.location.text = item.location
				holder.binding.date.text = item.formattedDate()
				// The separator shows only when both parts are present; an empty location hides it
				// even if there is a date.
				holder.binding.bullet.isVisible = item.location.isNotEmpty() && item.formattedDate().isNotEmpty()
				holder.binding.flag.setImageResource(item.country.flagRes)

				holder.binding.sportsContainer.let { container ->
					val context = holder.itemView.context
					val sports = item.sports
					val flow = holder.binding.sportsFlow

					// First, remove sport views currently in the flow so we can add new ones later
					flow.referencedIds.forEach { id ->
						container.findViewById<View>(id).also { container.removeView(it) }
					}

					// Counts every sport, including UNKNOWN ones dropped below, so one known sport
					// plus one UNKNOWN still gives a collapsed chip.
					val isMultiSportEvent = sports.size > 1

					val sportIds = ArrayList<Int>()
					sports.filter { it != Sport.UNKNOWN }
						.forEach { sport ->
							val chip = SportChip(context).apply {
								setSport(sport)
								setCollapsed(isMultiSportEvent)
							}
							sportIds += chip.id
							container.addView(chip)
						}

					// Keeps the new chip ids, both for the flow's layout and for the removal step
					// in the next bind.
					flow.referencedIds = sportIds.toIntArray()
					// Adjust the sport chips once the flow has been laid out
					flow.post { holder.adjustSportChips() }
				}
			}

			is ErrorViewHolder -> {
				// Request the next page when the load-next item is shown
				onLoadNext()
			}
		}
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		if (holder is Recyclable) {
			// Only holders that implement Recyclable release anything here.
			holder.recycle()
		}
	}

	fun submitEvents(events: List<Event>, error: Boolean) {
		// Builds a fresh list on each call, which ListAdapter then diffs against the one it shows.
		submitList(mutableListOf<Any>().apply {
			addAll(events)

			if (error) {
				add("load_next")
			}
		})
	}

	companion object {
		private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
			override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
				return when {
					oldItem is String && newItem is String -> false
					// Events match by id; a marker string never matches another, so it is removed
					// and inserted again and is rebound; mixed types compare classes, which
					// differ.
					oldItem is Event && newItem is Event -> oldItem.id == newItem.id
					else -> oldItem::class == newItem::class
				}
			}

			@SuppressLint("DiffUtilEquals")
			override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
				// Events compare with their own equals, and strings compare by content.
				return oldItem == newItem
			}
		}
	}
}
