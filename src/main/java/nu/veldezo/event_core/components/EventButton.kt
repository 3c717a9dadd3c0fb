/*
 * A horizontal LinearLayout that inflates an icon and a title and wraps them in a
 * HorizontalRaceItemBinding. It reads text, text color, icon, icon tint and enabled state from the
 * EventButton styleable, and falls back to theme colors when an attribute is absent. Its
 * background tint follows the active event's primary color, which the setBackgroundTintList
 * override turns into an enabled/disabled pair. setEnabled passes the state on to the icon and
 * title, so their state-based colors stay in step. enableButton combines a loading flag and an
 * enabled flag into one state.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ui.layout.HorizontalRaceItemBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import styleable.Styleables
import nu.veldezo.event_core.theme.ThemeColors
import app.ui.dispatch.toColorStateList
import androidx.viewbinding.ViewBindings

class EventButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: HorizontalRaceItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.button_event, this)
        // Child views are looked up by id after inflating into this view; a missing one fails
        // construction with a NullPointerException that names the resource.
        val iconView = ViewBindings.findChildViewById<View>(this, R.id.icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon))
        val titleView = ViewBindings.findChildViewById<View>(this, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title))
        binding = HorizontalRaceItemBinding(this, iconView, titleView, 0)

        val ta = context.theme.obtainStyledAttributes(attrs, Styleables.EventButton, 0, 0)

        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_general)
        setPadding(padding, 0, padding, 0)

        // This goes through the override below, so the primary color becomes the enabled color and
        // R.color.button_disabled the disabled one.
        backgroundTintList = ActiveEventManager.getPrimaryColorStateList()

        // Attribute indices: 0 enabled, 1 text, 2 icon, 3 iconTint, 4 textColor
        if(ta.hasValue(1)) {
            // The text attribute may be a string resource reference or a literal string; any other
            // type leaves the title unset.
            when(ta.getType(1)) {
                TypedValue.TYPE_REFERENCE -> {
                    setText(ta.getResourceId(1, 0))
                }
                TypedValue.TYPE_STRING -> {
                    setText(ta.getString(1))
                }
            }
        }

        if(ta.hasValue(4)) {
            when(ta.getType(4)) {
                TypedValue.TYPE_REFERENCE -> {
                    setTextColor(ContextCompat.getColor(context, ta.getResourceId(4, 0)))
                }
                in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT, TypedValue.TYPE_STRING -> {
                    setTextColor(ta.getColor(4, 0))
                }
            }
        } else {
            // With no textColor attribute, the title takes the theme's backgroundColor attribute.
            setTextColor(ThemeColors.resolveColor(this, R.attr.backgroundColor))
        }

        if(ta.hasValue(2)) {
            // hasValue means a resource id is present here; -1 is only getResourceId's fallback.
            setIcon(ta.getResourceId(2, -1))
        }

        if(ta.hasValue(3)) {
            if(ta.getType(3) == TypedValue.TYPE_REFERENCE) {
                val color = ContextCompat.getColor(context, ta.getResourceId(3, 0))
                setIconTint(color)
            } else {
                setIconTint(ta.getColor(3, 0))
            }
        } else {
            // The default icon tint is the R.color.button_text state list; the !! throws if it
            // resolves to null.
            setIconTint(ContextCompat.getColorStateList(context, R.color.button_text)!!)
        }

        if(ta.hasValue(0)) {
            // This is applied last, after the binding exists, because setEnabled passes the state
            // to the icon and title.
            isEnabled = ta.getBoolean(0, true)
        }
    }

    fun setIcon(@DrawableRes iconRes: Int?) {
        val icon = binding.icon as ImageView
        // A null resource hides the icon with GONE, so it frees its space; a non-null one shows
        // the icon and loads the image.
        icon.visibility = if(iconRes != null) VISIBLE else GONE
        iconRes?.let { icon.setImageResource(it) }
    }

    fun setText(text: String?) {
        binding.title.text = text
        // Null text hides the title with INVISIBLE, so the row keeps its width and height.
        binding.title.visibility = if(text == null) INVISIBLE else VISIBLE
    }

    fun setTextColor(stateList: ColorStateList) {
        binding.title.setTextColor(stateList)
    }

    override fun setEnabled(enabled: Boolean) {
        (binding.icon as ImageView).isEnabled = enabled
        binding.title.isEnabled = enabled

        super.setEnabled(enabled)
    }

    fun setText(@StringRes resId: Int) {
        setText(context.getString(resId))
    }

    /** Takes taps only when [enabled] and not [loading]; a loading button also dims. */
    fun enableButton(loading: Boolean, enabled: Boolean) {
        // Example: loading true with enabled true gives a disabled button at alpha 0.5; loading
        // false with enabled false gives a disabled button at full alpha.
        isEnabled = enabled && !loading
        alpha = if (loading) 0.5f else 1f
    }

    fun setIconTint(stateList: ColorStateList) {
        (binding.icon as ImageView).imageTintList = stateList
    }

    fun setIconTint(@ColorInt color: Int) {
        (binding.icon as ImageView).imageTintList = color.toColorStateList()
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.title.setTextColor(color.toColorStateList())
    }

    /**
     * Only the incoming tint's default color is kept. ColorStateList matches rows in order, so a
     * disabled view gets R.color.button_disabled and an enabled one gets that default color.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        if(tint != null) {
            val active = tint.defaultColor
            val inactive = ContextCompat.getColor(context, R.color.button_disabled)

            val actives = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled))
            val colors = intArrayOf(inactive, active)

            super.setBackgroundTintList(ColorStateList(actives, colors))
        } else {
            // Null clears the background tint.
            super.setBackgroundTintList(tint)
        }
    }
}
