/*
 * Renders a mixed list of Any rows, choosing each row's view type from its class or its string
 * value. Headers and notifications have holders of their own, while the empty row and the loader
 * row reuse shared holders. Binding the loader row calls onLoadNext, so reaching the end of the
 * list asks for the next page, and the callee must ignore repeated calls.
 */
package nu.veldezo.event_core.feature.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holder.NotificationsEmptyViewHolder
import app.ui.error.ErrorViewHolder
import app.util.getRelativeTimeString
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Notification

/**
 * The notification list: group headers, notifications, "empty" (the empty state, whose button
 * opens the notification settings) and "load_next" (the loader row, which asks for the next page
 * when it is bound).
 */
class NotificationsAdapter(
    private val onEnableClick: () -> Unit,
    private val onLoadNext: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class HeaderViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val body: TextView = view.findViewById(R.id.subtitle)
        val time: TextView = view.findViewById(R.id.time)
    }

    /**
     * A row that is not a header, a notification or "empty" must be "load_next"; any other value
     * makes check throw IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is NotificationHeader -> TYPE_HEADER
        is Notification -> TYPE_NOTIFICATION
        "empty" -> TYPE_EMPTY
        else -> TYPE_LOADER.also { check(item == "load_next") { "Unknown row $item" } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The root of the header layout must be a TextView, or the cast throws.
            TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_update_header, parent, false) as TextView)
            TYPE_NOTIFICATION -> NotificationViewHolder(inflater.inflate(R.layout.item_notification, parent, false))
            TYPE_EMPTY -> NotificationsEmptyViewHolder.create(parent, onEnableClick)
            else -> ErrorViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader row binds no data, and each bind (for example when it scrolls back into view)
        // calls onLoadNext again.
        when (holder) {
            is HeaderViewHolder -> holder.title.setText((getItem(position) as NotificationHeader).title)
            is NotificationViewHolder -> {
                val notification = getItem(position) as Notification
                holder.title.text = notification.title
                // A null title or body hides its view, so a notification with only a body shows no
                // empty title line.
                holder.title.isVisible = notification.title != null
                holder.body.text = notification.body
                holder.body.isVisible = notification.body != null
                // The time is shown relative to now, using the item view's context.
                holder.time.text = notification.date.getRelativeTimeString(holder.itemView.context)
            }
            is ErrorViewHolder -> onLoadNext()
        }
    }

    private companion object {
        /**
         * The values only need to be distinct, because getItemViewType and onCreateViewHolder
         * agree on them.
         */
        const val TYPE_HEADER = 0
        const val TYPE_NOTIFICATION = 1
        const val TYPE_EMPTY = 2
        const val TYPE_LOADER = 3

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            // Notifications match by id, so an updated notification changes in place; headers and
            // the string rows match by equality.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
                oldItem is Notification && newItem is Notification -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }

            // Contents are compared with equals, and the lint check is suppressed because the
            // items are typed Any.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
