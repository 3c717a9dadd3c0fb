/*
 * Base for the app's centered dialogs. The layout id goes to DialogFragment, which inflates it,
 * and the root view is clipped to an outline with all corners rounded. The window is sized to full
 * width and to the height of its content.
 */
package nu.veldezo.event_core.feature.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import events.tracx.cyclehartstichting.R

open class EventBaseDialogFragment(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    final override fun getTheme(): Int = R.style.EventTheme_ThemeOverlay_Dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.clipToOutline = true
        view.outlineProvider = DialogOutlineProvider(view)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Repeated after super.onStart, which shows the dialog, so the full-width, wrap-height
        // size holds on the window once it is shown.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
