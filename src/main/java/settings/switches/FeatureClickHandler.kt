/*
 * Reports a tap on a feature row and then asks the adapter to rebind that row.
 */
package settings.switches

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.global.Feature

/**
 * A tap on a feature row: hands the row's feature to the holder's click callback, then rebinds the
 * row so that it shows the feature's new state.
 */
class FeatureClickHandler(
    private val holder: FeatureViewHolder,
    private val feature: Feature,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The callback runs first, so the rebind shows whatever state it left.
        holder.onFeatureClick(feature)
        val position = holder.bindingAdapterPosition
        // A row that is no longer bound has no position, and nothing is rebound.
        if (position != RecyclerView.NO_POSITION) holder.bindingAdapter?.notifyItemChanged(position)
    }
}
