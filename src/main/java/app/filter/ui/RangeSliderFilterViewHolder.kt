/*
 * Binds a filter row holding a two-thumb range slider. The title, thumb colour, bounds and
 * starting thumbs come from the FilterItem, and the chosen range goes back through onValueChanged
 * once a drag ends. The stored value is a comma-joined pair such as "20,80".
 */
package app.filter.ui

import android.content.res.ColorStateList
import android.view.View
import app.event2.ActiveEventManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.slider.RangeSlider
import events.tracx.cyclehartstichting.R
import filter.FilterItem
import ui.layout.ItemFilterRangeSliderBinding

class RangeSliderFilterViewHolder(
    val binding: ItemFilterRangeSliderBinding,
    val onValueChanged: (String, String?) -> Unit
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItem) {
        val option = item.option
        val value = item.value
        val title = option.title

        binding.titleTextView.text = title ?: ""
        binding.titleContainer.visibility = if (title != null) View.VISIBLE else View.GONE

        // A rebind first removes the previous bind's listeners, so only the current option's
        // listeners stay on the slider.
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

        // Bounds default to 0 and 100 when the option gives none. They are set before the thumbs,
        // so the clamping below works against them.
        binding.slider.valueFrom = option.min?.toFloat() ?: 0f
        binding.slider.valueTo = option.max?.toFloat() ?: 100f
        binding.slider.addOnChangeListener(RangeSliderChangeListener(this))
        binding.slider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {
            }

            override fun onStopTrackingTouch(slider: RangeSlider) {
                // Reports only when a touch ends, sending text such as "15.0,85.0", rather than on
                // every change.
                onValueChanged(option.id, slider.values.joinToString(","))
            }
        })
        // A null value gives null and an empty value gives an empty list, so both thumbs fall back
        // to the bounds. A non-numeric part makes toFloat throw NumberFormatException.
        val values = value?.split(",")?.filter { it.isNotEmpty() }?.map { it.toFloat() }
        val start = values?.firstOrNull() ?: binding.slider.valueFrom
        var end = values?.lastOrNull() ?: binding.slider.valueTo
        // Keep the thumbs inside the slider range, at least 5 apart when they were crossed
        val clampedStart = if (start in binding.slider.valueFrom..end) {
            start
        } else if (start in end..binding.slider.valueTo) {
            (end - 5).coerceAtLeast(binding.slider.valueFrom)
        } else {
            binding.slider.valueFrom
        }
        // End is checked against the unclamped start. Example with bounds 0..100 and value
        // "80,20": start becomes 20 - 5 = 15, and end lies in 0..80, so it becomes 80 + 5 = 85,
        // giving thumbs at 15 and 85.
        end = if (end in start..binding.slider.valueTo) {
            end
        } else if (end in binding.slider.valueFrom..start) {
            (start + 5).coerceAtMost(binding.slider.valueTo)
        } else {
            binding.slider.valueTo
        }
        binding.slider.values = listOf(clampedStart, end)
    }

    companion object
}
