/*
 * Two slider listeners that give the thumb the active event's primary colour once the user drags
 * it; a value set from code leaves the colour as it is.
 */
package app.filter.ui

import android.content.res.ColorStateList
import app.event2.ActiveEventManager
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider

/** Marks a slider filter as set (the thumb takes the event colour) once the user moves it. */
class SliderChangeListener(private val holder: SliderFilterViewHolder) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // A value set from code arrives with fromUser false, so it neither recolours the thumb nor
        // marks the filter as set.
        if (fromUser) slider.thumbTintList = ColorStateList.valueOf(ActiveEventManager.getPrimaryColor())
    }
}

/** As [SliderChangeListener], for a range. */
class RangeSliderChangeListener(private val holder: RangeSliderFilterViewHolder) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (fromUser) slider.thumbTintList = ColorStateList.valueOf(ActiveEventManager.getPrimaryColor())
    }
}
