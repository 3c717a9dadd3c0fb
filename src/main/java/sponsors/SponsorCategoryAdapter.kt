/*
 * Shows one row per sponsor category, with an optional title, a nested grid of sponsor logos and
 * an optional HTML description with clickable links. Each row's nested grid and its adapter come
 * from the view holder and are refilled on every bind.
 */
package sponsors

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.dialog.HideTransformationMethod
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory

class SponsorCategoryAdapter(private val onSponsorClick: (Sponsor) -> Unit) :
    ListAdapter<SponsorCategory, SponsorCategoryViewHolder>(diffCallback) {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SponsorCategoryViewHolder.create(parent) { onSponsorClick(it) }

    override fun onBindViewHolder(holder: SponsorCategoryViewHolder, position: Int) {
        getItem(position).let { sponsorCategory ->
            with(holder.binding) {
                // With 0 or 1 sponsor the grid has one column; with 2 or more it has two, so 3
                // sponsors fill two rows.
                holder.layoutManager.spanCount =
                    if (sponsorCategory.sponsors.size > 1) 2 else 1

                title.apply {
                    // Null and empty names both hide the title.
                    isVisible = !sponsorCategory.name.isNullOrEmpty()
                    text = sponsorCategory.name
                }

                // When a holder is recycled, the nested adapter compares the new category's
                // sponsors with those it showed before.
                holder.adapter.submitList(sponsorCategory.sponsors)

                // Null and empty descriptions both hide the view; the text is only set when a
                // description exists.
                description.isVisible = !sponsorCategory.description.isNullOrEmpty()
                sponsorCategory.description?.let {
                    // Legacy mode turns HTML markup, including links, into styled text.
                    description.text = HtmlCompat.fromHtml(
                        it,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
                description.transformationMethod =
                    HideTransformationMethod()
                // Without this movement method, links in the description would show but not
                // respond to taps.
                description.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SponsorCategory>() {
            // Categories are matched by `id`, so a renamed category updates in place.
            override fun areItemsTheSame(
                oldItem: SponsorCategory,
                newItem: SponsorCategory
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SponsorCategory,
                newItem: SponsorCategory
            ): Boolean =
                oldItem == newItem
        }
    }
}
