package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.isVisible
import app.event2.ActiveEventManager
import com.google.android.material.color.MaterialColors
import events.tracx.cyclehartstichting.R
import ui.layout.ToggleRoleBinding

class RoleToggle(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0), Checkable {

    private val binding =
        ToggleRoleBinding.inflate(LayoutInflater.from(context), this)

    private var checked = false
    private var clickToggles = true

    init {
        // Attribute indices within R.styleable.RoleToggle
        context.theme.obtainStyledAttributes(attrs, R.styleable.RoleToggle, 0, 0).run {
            // The styleable indices are assumed to be 0 icon, 1 click-toggles flag, 2 text and 3
            // title, so reordering the attributes in the styleable changes which value is read
            // here.
            if (hasValue(0)) {
                setIcon(getResourceId(0, -1))
            }

            if (hasValue(3)) {
                // A title may be given as a literal string or as a string resource; any other
                // value type is ignored and leaves the title unset.
                when (getType(3)) {
                    TypedValue.TYPE_STRING -> setTitle(getString(3))
                    TypedValue.TYPE_REFERENCE -> setTitle(
                        getResourceId(
                            3,
                            0
                        )
                    )
                }
            }

            if (hasValue(2)) {
                setText(getString(2))
            }

            // Defaults to true, so a toggle declared without the attribute flips its state on
            // every click.
            clickToggles = getBoolean(1, true)
        }

        background = context.getDrawable(R.drawable.toggle_role_background)

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_general)
        setPadding(padding, padding, padding, padding)

        isClickable = true
        isFocusable = true

        // ColorStateList picks the first matching entry, so the checked and unchecked rows always
        // match first and the pressed and empty rows are never reached.
        val stateList = ColorStateList(
            arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(
                ActiveEventManager.primaryColor,
                MaterialColors.getColor(this, R.attr.colorOnBackground),
                ActiveEventManager.primaryColor,
                MaterialColors.getColor(this, R.attr.colorOnBackground),
            )
        )

        val bg = ColorStateList(
            arrayOf<IntArray>(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            intArrayOf(
                ActiveEventManager.primaryColor,
                context.getColor(R.color.color_on_background_12),
                ActiveEventManager.primaryColor,
                context.getColor(R.color.color_on_background_12)
            )
        )

        binding.toggleIcon.imageTintList = stateList
        backgroundTintList = bg
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState: IntArray =
            super.onCreateDrawableState(extraSpace + 1) // increase arraysize
        if (checked) {
            View.mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun performClick(): Boolean {
        // When clickToggles is false the click listener still fires, but the checked state must be
        // changed from outside.
        if (clickToggles) {
            toggle()
        }
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again does nothing, so children are not touched and drawable
        // state is not refreshed needlessly.
        if (this.checked != checked) {
            this.checked = checked

            // inform all checkable child views of `checked` state change
            children.filter { it is Checkable }.forEach { (it as Checkable).isChecked = checked }

            refreshDrawableState()
        }
    }

    /**
     * Sets the icon to be displayed in the checkable view, referencing an icon drawable by its ID
     */
    fun setIcon(@DrawableRes iconDrawableRes: Int) {
        setIcon(context.getDrawable(iconDrawableRes))
    }

    /**
     * Sets the icon to be displayed in the checkable view, setting a drawable by reference
     */
    fun setIcon(drawable: Drawable?) {
        binding.toggleIcon.setImageDrawable(drawable)
        // Any call, even with a null drawable, makes the icon view visible.
        binding.toggleIcon.isVisible = true
    }

    /**
     * Sets the text to be displayed in the checkable view, referencing a string by its ID
     */
    fun setText(@StringRes stringRes: Int) {
        setText(context.getString(stringRes))
    }

    /**
     * Sets the text to be displayed in the checkable view, setting a string as the text
     */
    fun setText(text: String?) {
        binding.toggleText.text = text
    }

    /**
     * Sets the title to be displayed in the checkable view, referencing a string by its ID
     */
    fun setTitle(@StringRes stringRes: Int) {
        setTitle(context.getString(stringRes))
    }

    /**
     * Sets the title to be displayed in the checkable view, setting a string as the title
     */
    fun setTitle(title: String?) {
        binding.toggleTitle.text = title
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Goes through setChecked, so a toggle also updates checkable children and the drawable state.
     */
    override fun toggle() {
        isChecked = !checked
    }

    companion object {
        private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    }
}
