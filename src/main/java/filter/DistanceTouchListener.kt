/*
 * Reports the distance range only when the user releases the slider, not on every step.
 */
package filter

import app.filter.DistanceViewHolder
import com.google.android.material.slider.RangeSlider

/** Hands the distance range of the event filter on once the user lets go of the slider. */
class DistanceTouchListener(private val holder: DistanceViewHolder) : RangeSlider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: RangeSlider) = Unit

    override fun onStopTrackingTouch(slider: RangeSlider) {
        // toInt truncates, so 12.7 becomes 12. There is one entry per thumb.
        holder.onDistanceSelected(slider.values.map { it.toInt() })
    }
}
