/*
 * A RelativeLayout that holds an inflated filter_button row with an icon and text, set from the
 * FilterButton styleable. It inflates the row without attaching it and then adds it itself, so the
 * binding's root is that inflated child rather than this view. The checked property swaps the
 * child's background between active and inactive drawables. Nothing here changes checked on click,
 * so callers must set it.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.getResourceIdOrThrow
import ui.layout.HorizontalRaceItemBinding
import events.tracx.cyclehartstichting.R
import styleable.Styleables
import androidx.viewbinding.ViewBindings

class FilterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding: HorizontalRaceItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.filter_button, this, false)
        this.addView(view)
        val toggleIcon = ViewBindings.findChildViewById<View>(view, R.id.toggle_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toggle_icon))
        val toggleText = ViewBindings.findChildViewById<View>(view, R.id.toggle_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toggle_text))
        // The inflated root is cast to RelativeLayout; the cast throws if the layout's root is
        // another type.
        binding = HorizontalRaceItemBinding(view as RelativeLayout, toggleIcon, toggleText, 1)

        // Attribute indices: 0 icon, 1 text
        val ta = context.theme.obtainStyledAttributes(attrs, Styleables.FilterButton, 0, 0)
        if(ta.hasValue(1)) {
            setText(ta.getString(1))
        }
        if(ta.hasValue(0)) {
            // getResourceIdOrThrow throws if the icon attribute is not a resource reference.
            setIcon(ta.getResourceIdOrThrow(0))
        }
    }

    fun setIcon(@DrawableRes id: Int) {
        setIcon(ContextCompat.getDrawable(context, id))
    }

    fun setText(@StringRes id: Int) {
        setText(context.getString(id))
    }

    fun setText(text: String?) {
        binding.title.text = text
    }

    fun setIcon(drawable: Drawable?) {
        // A null drawable leaves the current icon and its visibility unchanged.
        if(drawable != null) {
            (binding.icon as ImageView).setImageDrawable(drawable)
            (binding.icon as ImageView).visibility = VISIBLE
        }
    }

    /**
     * The background is set only when checked is assigned, and assigning the same value again
     * reapplies the drawable. Before the first assignment, the row keeps whatever background its
     * layout declares.
     */
    var checked: Boolean = false
        set(value) {
        if(value) (binding.rootView as RelativeLayout).setBackgroundResource(
            R.drawable.filter_button_active)
        else (binding.rootView as RelativeLayout).setBackgroundResource(
            R.drawable.filter_button_inactive)
        field = value
    }
}
