/*
 * Builds a list row with one analyze button and an icon, both tinted with the active event's
 * primary color. Rows are made only through create. The init block runs once per inflated row, so
 * the styling is fixed and is not redone on rebind. The button and onSelected are handed to
 * bindClick on this holder, so taps reach onSelected as an Int.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.event2.ActiveEventManager
import app.extensions.bindClick
import app.ui.dispatch.toColorStateList
import events.tracx.cyclehartstichting.R
import ui.layout.ItemAnalyzeBinding

class AnalyzeViewHolder private constructor(
    val binding: ItemAnalyzeBinding,
    onSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        with(binding.button) {
            setText(R.string.general_analyze_activity)
            setTextColor(ActiveEventManager.getPrimaryColor().toColorStateList())
            setBackgroundTintList(ActiveEventManager.getPrimaryColor().toColorStateList())
            this@AnalyzeViewHolder.bindClick(this, onSelected)
        }

        with(binding.icon) {
            setImageTintList(ActiveEventManager.getPrimaryColorStateList())
        }
    }

    companion object {
        fun create(parent: ViewGroup, onSelected: (Int) -> Unit): AnalyzeViewHolder {
            // Inflating with attachToRoot false is needed because RecyclerView adds the row to the
            // parent itself.
            return AnalyzeViewHolder(
                ItemAnalyzeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onSelected
            )
        }
    }
}
