/*
 * Shows a horizontal row of sponsors inside an outer list. In init, a nested recycler gets its own
 * ratio layout manager and sponsor adapter. bind records the list in item and submits it to that
 * adapter, and LayoutManagerProvider exposes the layout manager. Sponsor clicks go straight to the
 * callback passed to create.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeline.SponsorAdapter
import nu.veldezo.event_core.components.RatioLayoutManager
import nu.veldezo.event_core.data.model.Sponsor
import ui.layout.ItemHorizontalSponsorListBinding

class SponsorListViewHolder private constructor(
    private val binding: ItemHorizontalSponsorListBinding,
    showTitles: Boolean,
    private val onSponsorClick: (sponsor: Sponsor) -> Unit
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    /**
     * This stays null until the first bind, and each bind replaces it.
     */
    var item: SponsorListItem? = null
    /**
     * The manager is created once per holder, so getLayoutManager returns the same instance for
     * the holder's whole lifetime.
     */
    private val layoutManager = RatioLayoutManager(binding.root.context, 0.5f)
    private val sponsorAdapter = SponsorAdapter(showTitles) { sponsor -> onSponsorClick(sponsor) }

    init {
        binding.sponsorRecycler.apply {
            // The qualified name is needed because inside apply a bare layoutManager means the
            // RecyclerView's own property.
            layoutManager = this@SponsorListViewHolder.layoutManager
            adapter = sponsorAdapter
        }
    }

    /** Shows [sponsors] in the row. */
    fun bind(sponsors: List<Sponsor>) {
        item = SponsorListItem(sponsors)
        sponsorAdapter.submitList(sponsors)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return layoutManager
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            showTitles: Boolean,
            onSponsorClick: (sponsor: Sponsor) -> Unit,
        ): SponsorListViewHolder {
            return SponsorListViewHolder(
                ItemHorizontalSponsorListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                showTitles,
                onSponsorClick
            )
        }
    }
}
