/*
 * Shows a filter as a switch in a shared row layout, hiding the layout's title block and slider.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import filter.FilterItem
import ui.layout.CountryItemBinding

/** A yes/no filter (e.g. "favourites only"): a switch whose value is "true" when on. */
class ToggleViewHolder(
    val binding: CountryItemBinding,
    val onValueChanged: (String, String?) -> Unit,
) : FilterViewHolder<Boolean>(binding) {

    override fun bind(item: FilterItem) {
        val option = item.option
        binding.titleContainer.visibility = View.GONE
        binding.slider.visibility = View.GONE
        binding.title.text = option.title
        binding.toggle.visibility = View.VISIBLE
        // The listener is cleared before isChecked is set. Otherwise the restored state of a
        // reused row would be reported as a change, under the previous option's id.
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.isChecked = item.value == "true"
        // Off is sent as null, not "false". When the row is bound, any stored value other than
        // "true" shows as off.
        binding.toggle.setOnCheckedChangeListener { _, checked ->
            onValueChanged(option.id, if (checked) "true" else null)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) = ToggleViewHolder(
            CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged
        )
    }
}
