/*
 * Keeps the inflated binding and callback for whoever binds the slider. showValues formats the
 * slider's values as whole kilometres.
 */
package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemEventFilterDistanceBinding

/**
 * The distance section of the event filter: a range slider in km; [onDistanceSelected] gets
 * the range when the user lets go of the slider.
 */
class DistanceViewHolder private constructor(
    val binding: ItemEventFilterDistanceBinding,
    val onDistanceSelected: (List<Int>) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the range the slider spans, e.g. "10 - 50 km". */
    fun showValues(values: List<Float>) {
        // Fractions are cut, not rounded: 10.7 and 49.9 show as "10 - 49 km". A single value shows
        // alone, with no dash.
        binding.valueText.text = values.joinToString(" - ") { it.toInt().toString() } + " km"
    }

    companion object {
        fun create(parent: ViewGroup, onDistanceSelected: (List<Int>) -> Unit) = DistanceViewHolder(
            ItemEventFilterDistanceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onDistanceSelected,
        )
    }
}
