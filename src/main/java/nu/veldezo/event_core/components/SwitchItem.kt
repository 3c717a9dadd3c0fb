/*
 * Shows a titled switch row with an optional divider. It reads the title, switch color and divider
 * flag from XML attributes and tints the switch thumb and track by checked state. It also passes
 * check changes on to a Kotlin lambda. The instance and static setSwitchChecked both change the
 * switch directly, so any listener already set fires for them as well.
 */
package nu.veldezo.event_core.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors
import events.tracx.cyclehartstichting.R
import ui.layout.ItemSwitchBinding

class SwitchItem(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs, 0
) {
    private val binding =
        ItemSwitchBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Attribute indices within R.styleable.SwitchItem
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchItem)

        // Animates child visibility changes, such as the title hiding, instead of letting them
        // jump.
        layoutTransition = LayoutTransition()

        if (ta.hasValue(2)) {
            // The title may be a literal string or a string resource; any other value type leaves
            // the title unset.
            when (ta.getType(2)) {
                TypedValue.TYPE_STRING -> setTitle(ta.getString(2))
                TypedValue.TYPE_REFERENCE -> setTitle(
                    ta.getResourceId(
                        2,
                        0
                    )
                )
            }
        }

        if (ta.hasValue(0)) {
            // Tints are only replaced when a color is given; otherwise the switch keeps its
            // default colors.
            setSwitchColor(ta.getColor(0, 0))
        }

        // The divider is shown unless the attribute explicitly turns it off.
        binding.divider.isVisible = ta.getBoolean(1, true)

        // Recycled only after the last attribute read, since the TypedArray must not be used
        // afterwards.
        ta.recycle()
    }

    var onCheckedChangeListener: ((button: View?, checked: Boolean) -> Unit)? = null
        set(value) {
            field = value
            // Null removes the switch's listener. A lambda is wrapped in an adapter that passes on
            // the button and its new checked state.
            binding.toggle.setOnCheckedChangeListener(value?.let {
                return@let CompoundButton.OnCheckedChangeListener { button, isChecked ->
                    return@OnCheckedChangeListener it(
                        button,
                        isChecked
                    )
                }
            })
        }

    fun setTitle(@StringRes res: Int) {
        setTitle(context.getString(res))
    }

    fun setTitle(title: String?) {
        binding.title.text = title
        // A null title hides the text but keeps its space (INVISIBLE, not GONE); an empty string
        // still counts as visible.
        binding.title.isInvisible = title == null
    }

    private fun setThumbColors(color: Int) {
        // When checked the thumb takes the given color; when unchecked it uses the theme's
        // colorOnBackground.
        val thumbColorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(color ,MaterialColors.getColor(binding.root, R.attr.colorOnBackground) ),
        )

        binding.toggle.thumbTintList = thumbColorStateList
    }

    private fun setTrackColors(color: Int) {
        // Alpha 130 of 255 makes the checked track about 51% opaque; the unchecked track uses
        // color_on_background_12.
        val thumbTrackColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(
                // The checked track uses the thumb color with reduced alpha.
                ColorUtils.setAlphaComponent(color, 130),
                binding.root.context.getColor(R.color.color_on_background_12)
            )
        )
        binding.toggle.trackTintList = thumbTrackColors
    }

    /** Turns the switch on or off (the checked-change listener hears it). */
    fun setSwitchChecked(checked: Boolean) {
        binding.toggle.isChecked = checked
    }

    fun setSwitchColor(color: Int) {
        setThumbColors(color)
        setTrackColors(color)
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Same effect as the instance setSwitchChecked, reachable from Java as
         * SwitchItem.setSwitchChecked(item, checked).
         */
        @JvmStatic
        fun setSwitchChecked(item: SwitchItem, checked: Boolean) {
            item.binding.toggle.isChecked = checked
        }
    }
}
