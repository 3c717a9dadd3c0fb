package nu.veldezo.event_core.feature.profile.setup

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import events.tracx.cyclehartstichting.R

/**
 * A dialog that explains one thing ([InformationType]): a title, a text and an OK button.
 */
class TextDialog() : DialogFragment() {

    constructor(type: InformationType) : this() {
        arguments = bundleOf(ARG_TYPE to type.name)
    }

    enum class InformationType(@StringRes val titleRes: Int, @StringRes val messageRes: Int) {
        /** What a start number is and where to find it. */
        START_NR_400(R.string.text_dialog_start_number_title, R.string.text_dialog_start_number_message),
    }

    private val type: InformationType
        get() = InformationType.valueOf(requireArguments().getString(ARG_TYPE) ?: InformationType.START_NR_400.name)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(type.titleRes)
            .setMessage(type.messageRes)
            .setPositiveButton(R.string.general_ok, null)
            .create()

    fun show(manager: FragmentManager) = show(manager, TAG)

    private companion object {
        const val ARG_TYPE = "type"
        const val TAG = "TextDialog"
    }
}
