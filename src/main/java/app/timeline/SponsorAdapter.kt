/*
 * Shows sponsors in a RecyclerView list and diffs list updates by sponsor equality and logo URL.
 * Each row is bound with the shared showTitles flag. A row click is turned back into its sponsor
 * and passed to onSponsorClick.
 */
package app.timeline

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import feed.ui.SponsorViewHolder

import nu.veldezo.event_core.data.model.Sponsor

class SponsorAdapter(
    private val showTitles: Boolean,
    private val onSponsorClick: (Sponsor) -> Unit,
) : ListAdapter<Sponsor, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Sponsor>() {
            // Identity uses full equality, so a changed sponsor counts as removed and re-inserted,
            // not updated.
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor) = oldItem == newItem
            // Only the logo URL decides whether an already matched row must be rebound.
            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor) =
                oldItem.logoUrl == newItem.logoUrl
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val sponsor = getItem(position)
        // Holders of any other type are left unbound.
        if (holder is SponsorViewHolder) holder.bindData(sponsor, showTitles)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The position is resolved at click time, so the callback gets the sponsor currently shown
        // in that row.
        return SponsorViewHolder.fromParent(parent, onSponsorClick = { position ->
            onSponsorClick(getItem(position))
        })
    }
}
