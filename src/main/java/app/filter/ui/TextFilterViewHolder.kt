/*
 * Binds a filter row whose text field shows the label of the chosen option rather than typed text.
 * When the option carries a list of choices, a tap on the field goes to TextOptionClickListener,
 * and the clear icon has its own listener. Both listeners receive this holder, which exposes
 * onValueChanged as onClick. The search and clear icons change with the field's content.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.FragmentClickListener
import app.event2.ActiveEventManager
import app.ui.dispatch.EditTextBinder
import filter.FilterItem
import events.tracx.cyclehartstichting.R
import ui.layout.ItemParticipantBinding

class TextFilterViewHolder(
    val binding: ItemParticipantBinding,
    val onValueChanged: (String, String?) -> Unit
) : FilterViewHolder<String>(binding) {

    /** [onValueChanged], under the name the Java click handlers use. */
    @JvmField
    val onClick: (String, String?) -> Unit = onValueChanged

    override fun bind(item: FilterItem) {
        val option = item.option
        val value = item.value
        val title = option.title

        binding.titleTextView.text = title ?: ""
        binding.titleContainer.visibility = if (title != null) View.VISIBLE else View.GONE

        binding.editText.hint = option.placeholder ?: ""
        val options = option.options
        if (options != null) {
            binding.editText.setOnClickListener(
                TextOptionClickListener(this, options, option)
            )
        } else {
            // Cleared when there are no choices, so a reused holder does not keep the previous
            // item's listener.
            binding.editText.setOnClickListener(null)
        }

        // Show the label of the option matching the current value
        binding.editText.setText(options?.firstOrNull {
            it.id == value
        }?.label ?: "")
        EditTextBinder.afterTextChanged(binding.editText) { newText ->
            binding.iconImageView.visibility =
                if (binding.editText.text.isEmpty()) View.VISIBLE else View.GONE
            binding.clearIconImageView.visibility =
                if (newText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // The starting icons follow value, not the field text. A null value shows only the search
        // icon, while an empty string shows both icons, because the clear icon hides only for
        // null.
        binding.iconImageView.visibility = if (value.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.clearIconImageView.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.clearIconImageView.setOnClickListener(FragmentClickListener(this, option, 7))
        binding.clearIconImageView.visibility = if (value == null) View.GONE else View.VISIBLE
    }

    companion object Factory {
        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit): TextFilterViewHolder {
            // Inflated against parent to get layout params, but with attachToRoot false, so
            // attaching the view is left to the caller.
            val binding = ItemParticipantBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_text_filter, parent, false))
            return TextFilterViewHolder(binding, onValueChanged)
        }
    }
}
