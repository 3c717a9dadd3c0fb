package sponsors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Sponsor
import ui.layout.ItemSponsorCategoryBinding

/**
 * Holds one sponsor category row with its own nested grid. The holder creates the layout manager
 * and the `SponsorAdapter` once and exposes both, so the category adapter can set the column count
 * and submit sponsors on each bind.
 */
class SponsorCategoryViewHolder private constructor(
    val binding: ItemSponsorCategoryBinding,
    onSponsorClick: (Sponsor) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Starts with two columns; `SponsorCategoryAdapter` sets the real count on bind.
     */
    val layoutManager =
        GridLayoutManager(binding.root.context, 2, GridLayoutManager.VERTICAL, false)
    /**
     * Sponsor taps go to the callback supplied when the holder was created.
     */
    val adapter = SponsorAdapter { onSponsorClick(it) }

    init {
        val spacing =
            binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        // Added once here rather than on bind, so recycling a holder does not stack spacing
        // decorations.
        binding.recycler.addItemDecoration(
            SponsorSpacingDecoration(
                this,
                spacing
            )
        )
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter
    }

    companion object {
        fun create(
            parent: ViewGroup,
            onSponsorClick: (Sponsor) -> Unit
        ): SponsorCategoryViewHolder = SponsorCategoryViewHolder(
            ItemSponsorCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onSponsorClick
        )
    }
}
