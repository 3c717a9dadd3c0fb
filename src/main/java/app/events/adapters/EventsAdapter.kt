/*
 * Feeds a horizontal RecyclerView with a mixed list of Event and ShowAllItem entries, each with
 * its own layout and view holder. getItemViewType maps the item class to a view type.
 * onCreateViewHolder inflates the matching layout, checks every required child view and builds the
 * holder with position-based click callbacks. onBindViewHolder then fills those views from the
 * item at that position. The shared EventDiffCallback lets ListAdapter compute list updates, and
 * onViewRecycled passes recycled holders that implement Recyclable back for cleanup.
 */
package app.events.adapters

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.util.ImageLoaders as ViewUtils
import app.dialog.Recyclable
import nu.veldezo.event_core.util.ImageLoaders as ImageLoader
import app.ui.dispatch.EditTextBinder
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import events.tracx.cyclehartstichting.R
import holders.EventViewHolder
import holders.ShowAllViewHolder
import holders.SportsFlowAction
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_overview.model.ShowAllItem
import ui.layout.HorizontalListItemEventBinding
import ui.layout.HorizontalListItemShowAllBinding

class EventsAdapter(
    val eventClickListener: (Event) -> Unit,
    val favoriteClickListener: (Event) -> Unit,
    val showAllClickListener: ((ShowAllItem) -> Unit)?,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Events match when their ids are equal. Any other two items match when they have the same
     * class, so an old and a new ShowAllItem count as the same entry and a changed count becomes
     * an update, not a removal plus an insertion.
     */
    class EventDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * The lint check is suppressed because items are typed Any, so content equality relies on
         * each item class's own equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            if (oldItem is Event && newItem is Event) {
                oldItem.id == newItem.id
            } else {
                oldItem::class == newItem::class
            }
    }

    companion object {
        /**
         * A single stateless callback instance is shared by every adapter created from this class.
         */
        private val diffCallback = EventDiffCallback()
    }

    /**
     * Determine the view type from the item type
     */
    override fun getItemViewType(position: Int): Int {
        // Any type other than ShowAllItem also maps to 0, so the list is expected to hold only
        // Event and ShowAllItem items. View type 0 items are cast to Event when they are bound and
        // clicked.
        return when (getItem(position)) {
            is Event -> 0
            is ShowAllItem -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            // The callbacks take a position and read the item only when invoked, so a holder
            // reused for another row reports the item now at that position, not the one it was
            // created for.
            val onEventClick: (Int) -> Unit = { position ->
                eventClickListener(getItem(position) as Event)
            }
            val onFavoriteClick: (Int) -> Unit = { position ->
                favoriteClickListener(getItem(position) as Event)
            }
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_list_item_event, parent, false)
            // Tracks the id of the view being looked up, for the error message
            var missingId = R.id.bullet
            // Each id is stored in missingId just before its lookup, so on failure the message
            // names the first view not found. For example, a layout without R.id.location reports
            // that id and skips every later check.
            val bullet = ViewBindings.findChildViewById<View>(view, R.id.bullet) as View?
            if (bullet != null) {
                missingId = R.id.date
                val date = ViewBindings.findChildViewById<View>(view, R.id.date) as TextView?
                if (date != null) {
                    missingId = R.id.favorite
                    val favorite = ViewBindings.findChildViewById<View>(view, R.id.favorite) as ImageView?
                    if (favorite != null) {
                        missingId = R.id.flag
                        val flag = ViewBindings.findChildViewById<View>(view, R.id.flag) as ImageView?
                        if (flag != null) {
                            missingId = R.id.image
                            val image = ViewBindings.findChildViewById<View>(view, R.id.image) as ImageView?
                            if (image != null) {
                                missingId = R.id.location
                                val location = ViewBindings.findChildViewById<View>(view, R.id.location) as TextView?
                                if (location != null) {
                                    missingId = R.id.logo
                                    val logo = ViewBindings.findChildViewById<View>(view, R.id.logo) as ImageView?
                                    if (logo != null) {
                                        missingId = R.id.logoGuideEnd
                                        // The guideline only has to exist; it is not passed into
                                        // the binding.
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.logoGuideEnd) as Guideline?) != null) {
                                            missingId = R.id.name
                                            val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                                            if (name != null) {
                                                missingId = R.id.sportsContainer
                                                val sportsContainer =
                                                    ViewBindings.findChildViewById<View>(view, R.id.sportsContainer) as ConstraintLayout?
                                                if (sportsContainer != null) {
                                                    missingId = R.id.sportsFlow
                                                    val sportsFlow = ViewBindings.findChildViewById<View>(view, R.id.sportsFlow) as Flow?
                                                    if (sportsFlow != null) {
                                                        // Reached only when every lookup succeeded. The root
                                                        // must be a ConstraintLayout for this cast, and it
                                                        // is handed to the binding together with the found
                                                        // children.
                                                        val root = view as ConstraintLayout
                                                        val binding = HorizontalListItemEventBinding(
                                                            root, bullet, date, favorite, flag, image,
                                                            location, logo, name, sportsContainer, sportsFlow
                                                        )
                                                        return EventViewHolder(binding, onEventClick, onFavoriteClick)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returned null, at which point missingId holds the id that
            // failed.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Every view type other than 0 gets the show-all layout. The listener is optional, so a
        // click does nothing when showAllClickListener is null.
        val onShowAllClick: (Int) -> Unit = { position ->
            showAllClickListener?.invoke(getItem(position) as ShowAllItem)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.horizontal_list_item_show_all, parent, false)
        // The same missingId tracking as above names the first missing child of the show-all
        // layout.
        var missingId = R.id.circleBackground
        val circleBackground = ViewBindings.findChildViewById<View>(view, R.id.circleBackground) as ImageView?
        if (circleBackground != null) {
            missingId = R.id.eventCount
            val eventCount = ViewBindings.findChildViewById<View>(view, R.id.eventCount) as TextView?
            if (eventCount != null) {
                missingId = R.id.showAll
                val showAll = ViewBindings.findChildViewById<View>(view, R.id.showAll) as TextView?
                if (showAll != null) {
                    val root = view as CardView
                    val binding = HorizontalListItemShowAllBinding(root, circleBackground, eventCount, showAll, 0)
                    return ShowAllViewHolder(binding, onShowAllClick)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders are matched by class rather than by view type, and the item is cast to the type
        // that holder was created for.
        if (holder is EventViewHolder) {
            val event = item as Event
            val context = holder.itemView.context
            holder.clear()

            // Images are requested only for non-null URLs; with a null URL this method sets
            // nothing on the view.
            val imageUrl = event.imageUrl
            if (imageUrl != null) {
                val image = holder.binding.image
                // A Coil request is built with the view's context and the URL as its data, then
                // queued with the loader obtained for that view.
                val imageLoader = ViewUtils.imageLoader(image, "binding.image")
                val request = coil.request.ImageRequest.Builder(image.context)
                request.data(imageUrl)
                ImageLoader.enqueue(request, image, imageLoader)
            }
            val logoUrl = event.logoUrl
            if (logoUrl != null) {
                val logo = holder.binding.logo
                val imageLoader = ViewUtils.imageLoader(logo, "binding.logo")
                val request = coil.request.ImageRequest.Builder(logo.context)
                request.data(logoUrl)
                ImageLoader.enqueue(request, logo, imageLoader)
            }

            holder.binding.favorite.setImageResource(
                if (event.favorite) R.drawable.ic_star else R.drawable.ic_star_line
            )
            holder.binding.name.text = event.name
            holder.binding.date.text = event.formattedDate()
            holder.binding.location.text = event.location
            // The bullet separates date and location, so it shows only when both texts are
            // non-empty. An event with an empty formatted date hides it.
            holder.binding.bullet.visibility =
                if (event.formattedDate().isNotEmpty() && event.location.isNotEmpty()) View.VISIBLE else View.GONE
            holder.binding.flag.setImageResource(event.country.flagRes)

            // Replace the previous sport chips with up to six new ones
            val sports = event.sports.take(6)
            // Chips added by the previous bind are found through the ids the Flow references and
            // removed from the container, so a reused holder does not pile up chips.
            for (id in holder.binding.sportsFlow.referencedIds) {
                val sportView = holder.binding.sportsContainer.findViewById<View>(id)
                holder.binding.sportsContainer.removeView(sportView)
            }
            // Collapsed is decided from the first six sports before UNKNOWN entries are dropped.
            // An event with eight sports keeps six and shows them collapsed, while an event with a
            // single sport shows it expanded.
            val collapsed = sports.size > 1
            val chipIds = ArrayList<Int>()
            // Each chip is added to the container and its id is collected. Setting the id array
            // below makes the Flow lay out the new chips in place of the old references.
            for (sport in sports.filter { it != Sport.UNKNOWN }) {
                val chip = SportChip(context, null)
                chip.setSport(sport)
                chip.setCollapsed(collapsed)
                chipIds.add(chip.id)
                holder.binding.sportsContainer.addView(chip)
            }
            holder.binding.sportsFlow.referencedIds = chipIds.toIntArray()
            EditTextBinder.bind(holder.binding.sportsFlow, SportsFlowAction(holder))
        } else if (holder is ShowAllViewHolder) {
            val showAllItem = item as ShowAllItem
            val binding = holder.binding
            val eventCount = binding.eventCount
            val resources = binding.root.resources
            val count = showAllItem.count
            // The count both selects the plural form and fills its placeholder, so for example 1
            // and 12 can get different wording.
            eventCount.text = resources.getQuantityString(R.plurals.general_events_amount, count, count)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only holders implementing Recyclable get recycle() called; other holders need no action
        // here.
        if (holder is Recyclable) {
            holder.recycle()
        }
    }
}
