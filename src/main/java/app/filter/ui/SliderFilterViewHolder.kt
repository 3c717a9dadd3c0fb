/*
 * Binds a filter row holding a single-thumb slider. Title, thumb colour and bounds come from the
 * FilterItem, the thumb is restored from the stored value clamped into the bounds, and the new
 * value goes back through onValueChanged when a drag ends.
 */
package app.filter.ui

import android.content.res.ColorStateList
import android.view.View
import app.event2.ActiveEventManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.slider.Slider
import events.tracx.cyclehartstichting.R
import filter.FilterItem
import ui.layout.CountryItemBinding

class SliderFilterViewHolder(
    val binding: CountryItemBinding,
    val onValueChanged: (String, String?) -> Unit
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItem) {
        val option = item.option
        val value = item.value
        val title = option.title

        binding.titleTextView.text = title ?: ""
        binding.titleContainer.visibility = if (title != null) View.VISIBLE else View.GONE

        // Cleared first, so a rebind leaves no listeners from an earlier item on the slider.
        binding.slider.clearOnChangeListeners()
        binding.slider.clearOnSliderTouchListeners()
        binding.slider.thumbTintList = ColorStateList.valueOf(
            if (value.isNullOrEmpty()) {
                MaterialColors.getColor(
                    binding.slider,
                    R.attr.colorOnBackground
                )
            } else {
                ActiveEventManager.getPrimaryColor()
            }
        )

        binding.slider.valueFrom = option.min?.toFloat() ?: 0f
        binding.slider.valueTo = option.max?.toFloat() ?: 100f
        binding.slider.addOnChangeListener(SliderChangeListener(this))
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // The value is sent as Float text, such as "42.0", so a stored whole number comes
                // back with a decimal part.
                onValueChanged(option.id, slider.value.toString())
            }
        })
        // A non-numeric value makes toFloat throw NumberFormatException.
        val floatValue = if (value.isNullOrEmpty()) null else value.toFloat()
        // An empty or null value puts the thumb at valueFrom. With bounds 0..100, "150" sets 100
        // and "-3" sets 0.
        binding.slider.value = when {
            floatValue == null -> binding.slider.valueFrom
            floatValue < binding.slider.valueFrom -> binding.slider.valueFrom
            floatValue > binding.slider.valueTo -> binding.slider.valueTo
            else -> floatValue
        }
    }

    companion object
}
