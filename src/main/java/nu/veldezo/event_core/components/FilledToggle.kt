/*
 * A clickable RelativeLayout that implements Checkable and shows an icon and text colored by the
 * checked state. Its own checked flag is the source of truth. setChecked pushes the flag to every
 * Checkable child and refreshes the drawable state, and onCreateDrawableState adds state_checked
 * so the background and the color lists react. performClick toggles the state before the normal
 * click handling, unless the styleable's toggle-on-click flag is false. Colors come from the
 * active event's primary color and the theme's backgroundColor.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import databinding.FilledToggleBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.shared.components.CheckableImageView
import styleable.Styleables
import nu.veldezo.event_core.theme.ThemeColors
import androidx.viewbinding.ViewBindings

class FilledToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), Checkable {

    private val binding: FilledToggleBinding

    /**
     * Read from styleable index 1 in init, defaulting to true. When it is false, clicks only reach
     * listeners, and callers must set the checked state themselves.
     */
    private var toggleOnClick = true

    init {
        LayoutInflater.from(context).inflate(R.layout.toggle_filled, this)
        val toggleIcon = ViewBindings.findChildViewById<View>(this, R.id.toggle_icon) as CheckableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_icon))
        val toggleText = ViewBindings.findChildViewById<View>(this, R.id.toggle_text) as CheckedTextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toggle_text))
        binding = FilledToggleBinding(this, toggleIcon, toggleText, 4)

        // Attribute indices: 0 icon, 1 toggle on click, 2 text
        val ta = context.theme.obtainStyledAttributes(attrs, Styleables.FilledToggle, 0, 0)
        if (ta.hasValue(0)) {
            setIcon(ta.getResourceId(0, -1))
        }
        if (ta.hasValue(2)) {
            setText(ta.getString(2))
        }
        toggleOnClick = ta.getBoolean(1, true)

        background = ContextCompat.getDrawable(context,
            R.drawable.toggle_filled_background
        )

        isClickable = true
        isFocusable = true

        // Rows are matched in order, so a checked child uses the theme backgroundColor and an
        // unchecked one uses the event's primary color.
        val colors = ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        ), intArrayOf(
        ThemeColors.resolveColor(this, R.attr.backgroundColor),
            ActiveEventManager.getPrimaryColor(),
            ThemeColors.resolveColor(this, R.attr.backgroundColor),
            ActiveEventManager.getPrimaryColor()
        ))
        (binding.toggleIcon as CheckableImageView).imageTintList = colors
        (binding.toggleText as CheckedTextView).setTextColor(colors)
        // MULTIPLY blends the primary color into the toggle_filled_background drawable rather than
        // painting over it.
        backgroundTintMode = PorterDuff.Mode.MULTIPLY
        backgroundTintList = ColorStateList.valueOf(ActiveEventManager.getPrimaryColor())
    }

    /**
     * This flag is owned here; the children only mirror it through setChecked.
     */
    private var checked: Boolean = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if(checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun performClick(): Boolean {
        if(toggleOnClick) {
            toggle()
        }
        // Toggling before super.performClick means click listeners already see the new checked
        // value.
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Equal values return early, so repeated calls neither touch the children nor refresh
        // drawables.
        if(this.checked != checked) {
            this.checked = checked

            // Forwarding the state switches the CheckableImageView and CheckedTextView to their
            // checked colors from the list set in init.
            children.filter { it is Checkable }.forEach {
                (it as Checkable).isChecked = checked
            }

            refreshDrawableState()
        }
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    override fun toggle() {
        setChecked(!checked)
    }

    fun setIcon(@DrawableRes id: Int) {
        setIcon(ContextCompat.getDrawable(context, id))
    }

    fun setText(@StringRes id: Int) {
        setText(context.getString(id))
    }

    fun setText(text: String?) {
        (binding.toggleText as CheckedTextView).text = text
    }

    /**
     * The icon is made visible even when the drawable is null.
     */
    fun setIcon(drawable: Drawable?) {
        (binding.toggleIcon as CheckableImageView).setImageDrawable(drawable)
        (binding.toggleIcon as CheckableImageView).visibility = VISIBLE
    }

    companion object {
        /**
         * Merged into the drawable state only while the toggle is checked.
         */
        val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
