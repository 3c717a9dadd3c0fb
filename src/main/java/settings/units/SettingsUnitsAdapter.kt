/*
 * Builds each unit block in code, as a title above a RadioGroup holding one RadioButton per
 * option. The checked button follows the distance unit read from AppPreferences, and a checked
 * change writes the chosen option's unit back. Buttons get ids one above their index, so the
 * listener can map a checked id back to its option.
 */
package settings.units

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import app.race.display.SettingsItem
import units.SettingsUnitsDiffCallback

/**
 * The units screen: one block per [SettingsItem.UnitItem], its title above one choice per option.
 * The checked option is the unit kept in the preferences; picking another one keeps that instead.
 */
class SettingsUnitsAdapter : RecyclerView.Adapter<SettingsUnitsAdapter.UnitViewHolder>() {

    /**
     * The rows the adapter shows; submitList replaces them.
     */
    @JvmField val items = ArrayList<SettingsItem>()

    /** Replaces the rows, animating the difference to the current ones. */
    fun submitList(list: List<SettingsItem>) {
        // The callback is given the adapter while items still holds the old rows, so the diff is
        // computed before they are replaced.
        val diff = DiffUtil.calculateDiff(SettingsUnitsDiffCallback(this, list))
        items.clear()
        items.addAll(list)
        // Updates are dispatched only after items holds the new rows.
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitViewHolder {
        val context = parent.context
        // For example, 16 dp on a screen with density 2 gives 32 px of padding.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        val title = TextView(context)
        val group = RadioGroup(context)
        root.addView(title)
        root.addView(group)
        return UnitViewHolder(root, title, group)
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        // Rows of other kinds bind nothing.
        val item = items[position] as? SettingsItem.UnitItem ?: return
        holder.title.setText(item.title)
        // The old listener is removed first, so rebuilding and checking the buttons writes nothing
        // to preferences.
        holder.group.setOnCheckedChangeListener(null)
        // Buttons from an earlier bind are dropped, so a reused block shows only this item's
        // options.
        holder.group.removeAllViews()
        val current = AppPreferences.distanceUnit
        item.items.forEachIndexed { index, option ->
            holder.group.addView(RadioButton(holder.itemView.context).apply {
                // Ids start at 1, keeping clear of -1, which RadioGroup reports when nothing is
                // checked.
                id = index + 1
                setText(option.labelRes)
                // Only the option whose unit matches the stored one starts checked.
                isChecked = option.unit == current
            })
        }
        // For example, checking the second option (id 2) maps to index 1; a cleared group reports
        // -1, which maps to index -2, so getOrNull gives null and nothing is written.
        holder.group.setOnCheckedChangeListener { _, checkedId ->
            item.items.getOrNull(checkedId - 1)?.let { AppPreferences.distanceUnit = it.unit }
        }
    }

    /**
     * Holds the title and the group so that bind can reach them without looking them up.
     */
    class UnitViewHolder(
        root: LinearLayout,
        val title: TextView,
        val group: RadioGroup,
    ) : RecyclerView.ViewHolder(root)
}
