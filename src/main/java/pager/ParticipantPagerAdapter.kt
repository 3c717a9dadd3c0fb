/*
 * Feeds a pager from participant lists submitted through ListAdapter. The diff is by id, so a new
 * list keeps existing pages in place. Each page shows a name, a start number and the race name.
 * onPageSelected turns a page index into its participant for listener, and positionOf does the
 * reverse when paging to a participant.
 */
package pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.ItemTrackingParticipantBinding

/**
 * The followed participants as pages below the tracking map; the page paged to is reported to
 * [listener] (set while tracking, cleared otherwise).
 */
class ParticipantPagerAdapter : ListAdapter<Participant, ParticipantPagerAdapter.PageHolder>(DIFF_CALLBACK) {

    var listener: ((Participant) -> Unit)? = null

    /** Called by the pager when [position] becomes the current page. */
    fun onPageSelected(position: Int) {
        // An index of -1, or one past the end such as 3 in a list of 3, is ignored rather than
        // thrown on by getItem; with listener null nothing happens.
        if (position in 0 until itemCount) listener?.invoke(getItem(position))
    }

    /** The page of [participantId], or -1. */
    fun positionOf(participantId: Long): Int = currentList.indexOfFirst { it.id == participantId }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        ItemTrackingParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val participant = getItem(position)
        // When fullName() gives an empty string, the plain name is shown instead.
        holder.binding.name.text = participant.fullName().ifEmpty { participant.name }
        holder.binding.number.text = participant.startNumber.orEmpty()
        holder.binding.status.text = participant.race?.name.orEmpty()
    }

    class PageHolder(val binding: ItemTrackingParticipantBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Participant>() {
            // The same id means the same page; equality of the whole object decides whether that
            // page must be bound again.
            override fun areItemsTheSame(oldItem: Participant, newItem: Participant) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Participant, newItem: Participant) = oldItem == newItem
        }
    }
}
