/*
 * Lets the user pick one key from a fixed list for a filter, through a single-choice dialog.
 */
package app.filter.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.TextOption

/**
 * A click on a text picker filter: offers its choices in a dialog and hands the chosen key on as
 * the filter's value.
 */
class TextOptionClickListener(
    private val holder: TextFilterViewHolder,
    private val options: List<TextOption>,
    private val option: FilterOption,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This is -1 when the current value matches no key, or is null, and the dialog then opens
        // with nothing checked.
        val checked = options.indexOfFirst { it.key == option.value }
        AlertDialog.Builder(view.context)
            .setTitle(option.title)
            .setSingleChoiceItems(options.map { it.text }.toTypedArray(), checked) { dialog, which ->
                holder.onValueChanged(option.id, options[which].key)
                // The dialog has no confirm button, so the first tap is the choice and closes it.
                dialog.dismiss()
            }
            .show()
    }
}
