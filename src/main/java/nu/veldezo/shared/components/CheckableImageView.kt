/*
 * Image view with a checked flag: setChecked and toggle change the flag and ask for the drawable
 * state to be rebuilt, and onCreateDrawableState adds state_checked while the flag is set.
 */
package nu.veldezo.shared.components

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that can be checked; the checked state is added to its drawable state, so tints and
 * selectors with state_checked follow it.
 */
class CheckableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs), Checkable {

    /**
     * Starts unchecked; toggle also writes it through setChecked.
     */
    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Equal values skip the rebuild, so repeated calls with the same value do nothing.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the state_checked entry merged in below.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }
}
