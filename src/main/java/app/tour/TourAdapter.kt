/*
 * Shows the pages of a tour, each with an image, title and subtitle taken from resource ids in a
 * TourItem. setItems replaces the whole list and has RecyclerView rebind every row.
 */
package app.tour

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.feature.profile.tour.TourItem

class TourAdapter : RecyclerView.Adapter<TourItemViewHolder>() {

    val items = arrayListOf<TourItem>()

    /** Replaces the tour's pages. */
    fun setItems(newItems: List<TourItem>) {
        // The given items are copied in, so later changes to newItems do not reach the adapter;
        // with no per-item diff, notifyDataSetChanged redraws all pages.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TourItemViewHolder.create(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TourItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            image.setImageResource(item.imageRes)
            title.setText(item.titleRes)
            subtitle.setText(item.subtitleRes)
        }
    }
}
