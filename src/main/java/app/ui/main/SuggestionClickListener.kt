/*
 * Reacts to a dialog button press by kind: kind 1 passes the context to sendFeedback of the held
 * j0_2, any other kind does nothing, and which button was pressed is ignored.
 */
package app.ui.main

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.j0_2

/**
 * The feedback dialog's "suggestion" button (kind 1): opens a mail to the team with the
 * suggestion subject and text.
 */
class SuggestionClickListener(
    private val mail: j0_2,
    private val context: Context,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> mail.sendFeedback(context)
        }
    }
}
