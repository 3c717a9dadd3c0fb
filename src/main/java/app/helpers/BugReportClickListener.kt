/*
 * When a dialog button is clicked, builds a bug report and opens an app chooser to send it. The
 * host's createFeedbackIntent supplies the intent, which gets a subject with the app name and a
 * plain-text body. The body starts with app and device details, adds an event section only when
 * ActiveEventManager has a current event, and a user section only when a profile was passed in. It
 * ends with three questions for the user to answer.
 */
package app.helpers

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.lifecycle.j0_2
import app.config.ConfigBridge
import app.countries.CountryData
import app.event2.ActiveEventManager
import app.util.formatDayMonthYear
import events.tracx.cyclehartstichting.R
import java.util.Locale
import nu.veldezo.event_core.data.model.Profile

class BugReportClickListener(
    private val host: j0_2,
    private val context: Context,
    private val profile: Profile?
) : DialogInterface.OnClickListener {

    /**
     * The button index is ignored, so any button this listener is attached to sends the report.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val appName = context.getString(R.string.app_name)
        val intent = host.createFeedbackIntent()
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_report_bug_subject, appName))

        val reportAppName = context.getString(R.string.app_name)
        // Version name and code come from the host's delegate, which must be a ConfigBridge; any
        // other type throws ClassCastException here.
        val config = host.delegate as ConfigBridge
        // Capitalizes the first letter, giving "Production".
        val environment = "production".replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
        }
        // Each line is written as "\n|text" so that trimMargin can strip the leading "|" margin
        // from every line.
        val report = StringBuilder(
            (
                "\n|App information \n|\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n|App Name: $reportAppName " +
                    "\n|App Version: ${config.versionName}" +
                    "\n|App Build: ${config.versionCode}" +
                    "\n|Environment: $environment " +
                    "\n|Device: ${Build.MANUFACTURER}, ${Build.MODEL}" +
                    "\n|System Version: Android SDK ${Build.VERSION.SDK_INT}" +
                    "\n|\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n"
                ).trimMargin()
        )

        // The LiveData value is read again for each field; each missing field becomes an empty
        // string.
        val currentEvent = ActiveEventManager.currentEventLiveData
        if (currentEvent.value != null) {
            val eventName = ActiveEventManager.eventName
            val eventCity = currentEvent.value?.city ?: ""
            // An event without a country takes its name from CountryData.findCountry with a fixed
            // code.
            val eventCountry = (currentEvent.value?.country ?: CountryData.findCountry("xx")).name
            val eventStartDate = currentEvent.value?.startDate?.formatDayMonthYear() ?: ""
            report.append(
                (
                    "\n|Event: $eventName" +
                        "\n|Event City: $eventCity" +
                        "\n|Event Country: $eventCountry" +
                        "\n|Event Start Date: $eventStartDate" +
                        "\n|\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n"
                    ).trimMargin()
            )
        }

        // Start number is blank when the profile has no event settings.
        if (profile != null) {
            report.append(
                (
                    "\n|User: ${profile.fullName()}" +
                        "\n|Profile ID: ${profile.id}" +
                        "\n|Start Number: ${profile.eventSettings?.startNumber ?: ""}" +
                        "\n|\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\n"
                    ).trimMargin()
            )
        }

        // The question block is not trimmed on its own; the blank "|" lines leave empty space
        // under each question for the user's answer.
        val text = report.append(
            "\n|\n|" + context.getString(R.string.feedback_report_bug_screen_question) +
                "\n|\n|\n|" + context.getString(R.string.feedback_report_bug_action_question) +
                "\n|\n|\n|" + context.getString(R.string.feedback_report_bug_describe_question) +
                "\n|\n|\n"
        ).toString()

        // trimMargin over the whole text also strips the margins of the question block appended
        // above.
        intent.putExtra(Intent.EXTRA_TEXT, text.trimMargin())
        // The chooser lets the user pick the app that sends the report.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.general_select_app)))
    }
}
