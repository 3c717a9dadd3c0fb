/*
 * A filter row with a text field: bind fills the field from the item and then sends each edit to
 * the callback under the option's id.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.dispatch.onTextChanged
import filter.FilterItem
import events.tracx.cyclehartstichting.R
import ui.layout.ItemParticipantBinding

/** A free text filter: its text is the value. */
class TextInputViewHolder(
    val binding: ItemParticipantBinding,
    val onValueChanged: (String, String?) -> Unit,
) : FilterViewHolder<String>(binding) {

    /**
     * The listener that bind added last, kept so that the next bind can remove it.
     */
    private var watcher: android.text.TextWatcher? = null

    /** [onValueChanged], under the name the Java click handlers use. */
    @JvmField
    val onFilterChanged: (String, String?) -> Unit = onValueChanged

    override fun bind(item: FilterItem) {
        val option = item.option
        binding.titleTextView.text = option.title
        binding.titleContainer.visibility = View.VISIBLE
        binding.editText.hint = option.placeholder ?: ""
        // The old listener must go first. Otherwise setText below would report the restored text
        // as an edit, and a reused row would go on sending edits under the previous option's id.
        watcher?.let { binding.editText.removeTextChangedListener(it) }
        binding.editText.setText(item.value ?: "")
        // Empty text is sent as null rather than "", so deleting the last letter sends (option.id,
        // null).
        watcher = binding.editText.onTextChanged { onValueChanged(option.id, it.ifEmpty { null }) }
        binding.iconImageView.visibility = View.GONE
        binding.clearIconImageView.visibility = View.GONE
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) = TextInputViewHolder(
            ItemParticipantBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_text_filter, parent, false)), onValueChanged
        )
    }
}
