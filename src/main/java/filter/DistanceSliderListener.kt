/*
 * Refreshes the holder's shown range on every value change of the slider.
 */
package filter

import app.filter.DistanceViewHolder
import com.google.android.material.slider.RangeSlider

/** Shows the distance range while the slider of the event filter moves. */
class DistanceSliderListener(
    private val holder: DistanceViewHolder,
    private val slider: RangeSlider,
) : RangeSlider.OnChangeListener {
    override fun onValueChange(rangeSlider: RangeSlider, value: Float, fromUser: Boolean) {
        // Reads the slider from the constructor, not the callback argument, and ignores fromUser,
        // so programmatic moves are shown too.
        holder.showValues(slider.values)
    }
}
