/*
 * Opens the platform date picker in a themed wrapper, with dates after the current moment
 * disabled. show starts at the given LocalDate, or at 1 January 1985, and installs a
 * DatePickerCancelListener with no callback. showWithCancel starts at a Date and runs the caller's
 * callback on cancel. After showing, both methods click one of the picker's touchable views,
 * picked by API level.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.Context
import android.os.Build
import android.view.ContextThemeWrapper
import events.tracx.cyclehartstichting.R
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.Date

object DatePickers {

    @JvmStatic
    fun show(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        date: LocalDate? = null,
        style: Int = R.style.Veldezo_DatePicker,
    ) {
        val now = ZonedDateTime.now().toInstant().toEpochMilli()
        // LocalDate months run 1–12 while the dialog expects 0–11, hence monthValue - 1 below:
        // March (3) becomes 2.
        val initialDate = date ?: LocalDate.of(1985, 1, 1)

        val dialog = if (Build.MANUFACTURER == "samsung") {
            DatePickerDialog(
                ContextThemeWrapper(context, style),
                listener,
                initialDate.year,
                initialDate.monthValue - 1,
                initialDate.dayOfMonth
            )
        } else {
            DatePickerDialog(
                ContextThemeWrapper(context, style),
                listener,
                initialDate.year,
                initialDate.monthValue - 1,
                initialDate.dayOfMonth
            )
        }

        // Epoch milliseconds taken when show was called, so no later day can be picked.
        dialog.datePicker.maxDate = now
        dialog.setOnCancelListener(DatePickerCancelListener(null))

        dialog.show()
        // Click the picker's first touchable view (the second one on API 23 and lower)
        val spinnerView = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            dialog.datePicker.touchables[1]
        } else {
            dialog.datePicker.touchables[0]
        }
        spinnerView?.performClick()
    }

    @JvmStatic
    fun showWithCancel(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        date: Date,
        onCancel: () -> Unit,
    ) {
        // Calendar is used twice: first set to now to capture maxDate, then set to date so the
        // fields below read it. Calendar.MONTH is already 0-based, so unlike show no adjustment is
        // needed.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val maxDate = calendar.time
        calendar.time = date

        val dialog = if (Build.MANUFACTURER == "samsung") {
            DatePickerDialog(
                ContextThemeWrapper(context, R.style.Veldezo_DatePicker),
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        } else {
            DatePickerDialog(
                ContextThemeWrapper(context, R.style.Veldezo_DatePicker),
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        // The picker can't go past the moment this method started.
        dialog.datePicker.maxDate = maxDate.time
        dialog.setOnCancelListener(DatePickerCancelCallbackListener(onCancel))

        dialog.show()
        // Click the picker's first touchable view (the second one on API 23 and lower)
        val spinnerView = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            dialog.datePicker.touchables[1]
        } else {
            dialog.datePicker.touchables[0]
        }
        spinnerView?.performClick()
    }
}
