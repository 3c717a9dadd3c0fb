/*
 * Wraps a Chip built in code as one item of the race filter row. Holders are made through from,
 * which gives the chip margin layout params so that bind can set its end margin. bind then draws
 * the label, the checked state and the outline, depending on whether the race is selected.
 */
package app.participants

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.extensions.setItemClickListener
import com.google.android.material.chip.Chip
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Race

/**
 * One race chip of the participant finder; the race without a name stands for all races.
 */
class RaceViewHolder private constructor(val chip: Chip, onClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(chip) {

    init {
        setItemClickListener(onClick)
    }

    fun bind(race: Race, selected: Boolean, isLast: Boolean) {
        chip.text = race.name.ifBlank { chip.context.getString(R.string.participants_all_races) }
        chip.isCheckable = true
        chip.isChecked = selected
        // Only the selected chip gets the event's primary colour as its stroke; the others have
        // none.
        chip.chipStrokeColor = if (selected) ActiveEventManager.primaryColorStateList else null
        // The outline is 1 dp wide when selected: density converts dp to pixels, e.g. 3.0 px on a
        // 3x screen. Unselected chips get 0, which hides the outline.
        chip.chipStrokeWidth = if (selected) chip.resources.displayMetrics.density else 0f
        // The last chip gets no end margin, so the row ends flush with the list's padding.
        (chip.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
            if (isLast) 0 else (8 * chip.resources.displayMetrics.density).toInt()
    }

    companion object {
        fun from(parent: ViewGroup, onClick: (Int) -> Unit): RaceViewHolder {
            val chip = Chip(parent.context).apply {
                // The params must be MarginLayoutParams, because bind changes the end margin only
                // when the params are of that type.
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return RaceViewHolder(chip, onClick)
        }
    }
}
