/*
 * Base for the app's bottom sheets. It fixes the theme, inflates the layout passed to its
 * constructor, and clips the root view to an outline with rounded top corners. On each dismissal
 * it posts a "sheet_closed" fragment result, which a listener on the parent fragment manager can
 * receive.
 */
package nu.veldezo.event_core.feature.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import events.tracx.cyclehartstichting.R

open class EventBaseBottomSheetFragment(@LayoutRes val layoutRes: Int) :
    BottomSheetDialogFragment() {

    /**
     * Final, so every subclass's dialog is built with this bottom sheet theme.
     */
    final override fun getTheme(): Int {
        return R.style.EventTheme_BottomSheetDialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutRes, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.clipToOutline = true
        view.outlineProvider = BottomSheetOutlineProvider(view)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        // Sent before super.onDismiss with an empty Bundle, because the key alone signals the
        // close.
        setFragmentResult("sheet_closed", Bundle())
        super.onDismiss(dialog)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }
}
