/*
 * Shows the filter's title and current value in a field that takes no focus. Tapping it cannot
 * type; it opens the option's screen through onClick.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import filter.FilterItem
import nu.veldezo.event_core.data.model.FilterScreenType
import events.tracx.cyclehartstichting.R
import ui.layout.ItemParticipantBinding

/** A filter that opens a screen of its own to choose from; a click hands its name on. */
class ButtonViewHolder(
    val binding: ItemParticipantBinding,
    val onClick: (name: String, filterName: String, type: FilterScreenType) -> Unit,
) : FilterViewHolder<String>(binding) {

    override fun bind(item: FilterItem) {
        val option = item.option
        binding.titleTextView.text = option.title
        binding.titleContainer.visibility = View.VISIBLE
        // A null value shows as an empty field.
        binding.editText.setText(item.value ?: "")
        binding.editText.isFocusable = false
        // Set again on each bind, so the listener always refers to the option now bound.
        binding.editText.setOnClickListener {
            // The screen type is always SINGLE_SELECT here, whatever the option.
            onClick(option.id, option.title, FilterScreenType.SINGLE_SELECT)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (String, String, FilterScreenType) -> Unit) = ButtonViewHolder(
            ItemParticipantBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_text_filter, parent, false)), onClick
        )
    }
}
