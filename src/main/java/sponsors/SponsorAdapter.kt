/*
 * Shows sponsor logos loaded with Coil and reports which sponsor was tapped.
 */
package sponsors

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import coil.dispose
import coil.load
import nu.veldezo.event_core.data.model.Sponsor

class SponsorAdapter(private val onSponsorClick: (Sponsor) -> Unit) :
    ListAdapter<Sponsor, SponsorViewHolder>(diffCallback) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        // The holder reports a position, and the sponsor at that position is looked up when the
        // click happens.
        return SponsorViewHolder.create(parent) { onSponsorClick(getItem(it)) }
    }

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        getItem(position).let { sponsor ->
            holder.binding.image.run {
                // This cancels any load still running for the previous sponsor and blanks the
                // image, so a recycled view does not show an old logo.
                dispose()
                setImageDrawable(null)
                load(sponsor.logo)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Sponsor>() {
            // Sponsors with the same logo URL are treated as the same item.
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean =oldItem.logo==newItem.logo
            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean = oldItem == newItem
        }
    }
}
