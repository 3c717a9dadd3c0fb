package app.event2

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.features.FeatureFlags as FeatureManager
import app.preferences.AppPreferences
import app.util.formatDayMonthYear
import com.bugsnag.android.Bugsnag
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.data

/**
 * Holds the selected event for the whole process; the fallbacks on the getters below let screens
 * read colors and ids before any event is loaded.
 */
object ActiveEventManager {
    /**
     * Holding the Application, not an Activity, keeps this static reference from pinning a screen
     * in memory.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Application

    var appId: Long? = null

    private val currentEvent = MutableLiveData<Event?>(null)
    val currentEventLiveData: MutableLiveData<Event?> = currentEvent

    val selectedEventId: Long
        get() {
            // The live event wins; otherwise the id saved in preferences is used, and -1 stands
            // for "no event" in both the stored default and the final result.
            return currentEventLiveData.value?.id
                ?: AppPreferences.defaultPreferences.getLong("selected_event_id", -1L)
                    .takeIf { it != -1L }
                ?: -1
        }

    val eventKey: String?
        get() = currentEventLiveData.value?.key

    val eventName: String
        get() = currentEventLiveData.value?.name ?: ""

    /**
     * A stored color string that Color.parseColor cannot read throws here instead of falling back
     * to the theme color.
     */
    val primaryColor: Int
        get() = currentEventLiveData.value?.primaryColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(
                context,
                R.color.colorPrimary
            )

    val secondaryColor: Int
        get() = currentEventLiveData.value?.secondaryColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(
                context,
                R.color.colorAccent
            )

    val dynamicOverlayData: DynamicOverlayData
        get() = currentEventLiveData.value?.dynamicOverlayType?.data
            ?: DynamicOverlayData.ShareResultOverlay

    val primaryColorStateList: ColorStateList
        get() = ColorStateList.valueOf(primaryColor)

    val secondaryColorStateList: ColorStateList
        get() = ColorStateList.valueOf(secondaryColor)

    /** [primaryColorStateList], for the Kotlin callers that call it as a function. */
    @JvmName("primaryColorStateListOf")
    fun getPrimaryColorStateList(): ColorStateList = primaryColorStateList

    /** [secondaryColorStateList], for the Kotlin callers that call it as a function. */
    @JvmName("secondaryColorStateListOf")
    fun getSecondaryColorStateList(): ColorStateList = secondaryColorStateList

    /** Buttons take the event's primary colour. */
    fun getButtonColorStateList(): ColorStateList = primaryColorStateList

    /** [primaryColor], for the Kotlin callers that call it as a function. */
    @JvmName("primaryColorOf")
    fun getPrimaryColor(): Int = primaryColor

    /** [secondaryColor], for the Kotlin callers that call it as a function. */
    @JvmName("secondaryColorOf")
    fun getSecondaryColor(): Int = secondaryColor

    /** [dynamicOverlayData], for the Kotlin callers that call it as a function. */
    @JvmName("dynamicOverlayDataOf")
    fun getDynamicOverlayData(): DynamicOverlayData = dynamicOverlayData

    /** [dynamicOverlayData], under the name the selfie overlays call. */
    fun dynamicOverlayData(): DynamicOverlayData = dynamicOverlayData

    /** The tint of enabled event buttons: the primary colour. */
    fun primaryTint(): ColorStateList = primaryColorStateList

    /** The active event's colour (its primary colour) as a tint. */
    val activeEventColorStateList: ColorStateList
        get() = primaryColorStateList

    val primaryColorState: ColorStateList
        get() = primaryColorStateList

    /** [selectedEventId], under the name some callers use. */
    val eventId: Long
        get() = selectedEventId

    /** Where shared links point: the event's own web page, else the platform's (the deep-link host). */
    val platformUrl: String
        get() = currentEventLiveData.value?.websiteUrl ?: "https://" + context.getString(R.string.deep_link_base_url)

    /** [hasSelectedEvent], read as a property. */
    val hasSelectedEvent: Boolean
        @JvmName("hasSelectedEventValue") get() = hasSelectedEvent()

    /**
     * Also true when no event is loaded yet, so the first selection always goes through.
     */
    fun isDifferentEvent(eventId: Long): Boolean =
        currentEventLiveData.value?.id != eventId

    fun selectEvent(event: Event) {
        // Re-selecting the event already shown does nothing, so its stored data and reporting
        // metadata stay as they are.
        if (isDifferentEvent(event.id)) {

            // Compared against the persisted id, not the live one, so a restart with the same
            // event keeps its scoped data.
            val currentEventId = AppPreferences.getSelectedEventId()

            // Switching to another event drops the data stored for the previous one
            if (currentEventId == null || currentEventId != event.id) {
                AppPreferences.clearEventScopedData()
                AppPreferences.clearEventScopedCache()
                AppPreferences.clearEventScopedSettings()
            }

            // Features are set before the event is published so observers of the event see the
            // matching feature set.
            FeatureManager.setFeatures(event.features)

            AppPreferences.setSelectedEventId(event.id)
            currentEvent.value = event

            // Cleared first so fields from the previous event cannot linger in error reports.
            Bugsnag.clearMetadata("Event")
            Bugsnag.addMetadata("Event", mapOf(
                "id" to event.id,
                "name" to event.name,
                "city" to event.city,
                "country" to event.country.name,
                "date" to event.date?.formatDayMonthYear(),
                "app_id" to appId.toString(),
            ))
        }
    }

    /**
     * Called once by the application, before any screen reads the context or the app id.
     */
    fun configure(context: Application, appId: Long?) {
        this.context = context
        this.appId = appId
    }

    /**
     * Counts an event remembered only in preferences as selected.
     */
    fun hasSelectedEvent() = selectedEventId != -1L
}
