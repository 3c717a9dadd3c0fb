/*
 * Models analytics events as a name plus a parameter type. Each AnalyticsParams subclass turns its
 * fields into a Bundle of fixed keys, which the trackers pass to the provider along with the name.
 */
package app.analytics

import android.os.Bundle

/**
 * One analytics event: its name (e.g. "timeline_click_event_switch") and its parameters.
 */
data class AnalyticsEvent(val name: String, val params: AnalyticsParams)

/**
 * The parameters an [AnalyticsEvent] carries; [toBundle] gives them in the form the analytics
 * providers take.
 */
sealed class AnalyticsParams {

    /**
     * Called again each time the event is sent, so every send gets a new Bundle.
     */
    abstract fun toBundle(): Bundle

    /** No parameters beyond those the provider adds itself. */
    object AppOpen : AnalyticsParams() {
        override fun toBundle() = Bundle()
    }

    /**
     * EventSwitch and Click give an empty Bundle, the same as AppOpen.
     */
    object EventSwitch : AnalyticsParams() {
        override fun toBundle() = Bundle()
    }

    class Click : AnalyticsParams() {
        override fun toBundle() = Bundle()
    }

    /**
     * A screen view or click that may name its event. [defaultArgsMask] is the compiler's
     * default-argument mask some callers pass: bit 1 set means no event id was given.
     */
    class Basic(val eventId: Long? = null) : AnalyticsParams() {
        /**
         * Keeps the id only when bit 1 of the mask is clear. For example, (42, 0) keeps 42, while
         * (42, 1) gives null, so the bundle has no "event_id".
         */
        constructor(eventId: Long, defaultArgsMask: Int) :
            this(eventId.takeIf { defaultArgsMask and 1 == 0 })

        override fun toBundle() = eventBundle(eventId)
    }

    /** As [Basic], for the rankings, profile and notification screens. */
    class RankingsParams(val eventId: Long? = null) : AnalyticsParams() {
        /**
         * Same rule as Basic: a mask of 1 drops the id.
         */
        constructor(eventId: Long, defaultArgsMask: Int) :
            this(eventId.takeIf { defaultArgsMask and 1 == 0 })

        override fun toBundle() = eventBundle(eventId)
    }

    class Toggle(val enabled: Boolean) : AnalyticsParams() {
        override fun toBundle() = Bundle().apply { putBoolean("enabled", enabled) }
    }

    /**
     * ParticipantId and ParticipantParams write the same "participant_id" key.
     */
    class ParticipantId(val participantId: Long) : AnalyticsParams() {
        override fun toBundle() = Bundle().apply { putLong("participant_id", participantId) }
    }

    class ParticipantParams(val participantId: Long) : AnalyticsParams() {
        override fun toBundle() = Bundle().apply { putLong("participant_id", participantId) }
    }

    class EventParams(val eventId: Long, val eventName: String?) : AnalyticsParams() {
        /**
         * A null name is still put under "event_name", as a null value.
         */
        override fun toBundle() = eventBundle(eventId).apply { putString("event_name", eventName) }
    }

    class SocialParams(val name: String?) : AnalyticsParams() {
        override fun toBundle() = Bundle().apply { putString("social_name", name) }
    }

    class TimetableShareParams(val eventId: Long, val name: String?) : AnalyticsParams() {
        override fun toBundle() = eventBundle(eventId).apply { putString("timetable_item", name) }
    }

    class CustomShortcut(val shortcutId: Long, val title: String?) : AnalyticsParams() {
        override fun toBundle() = Bundle().apply {
            putLong("shortcut_id", shortcutId)
            putString("shortcut_title", title)
        }
    }

    /**
     * A null id leaves out "event_id" entirely rather than writing a placeholder number.
     */
    protected fun eventBundle(eventId: Long?) = Bundle().apply {
        if (eventId != null) putLong("event_id", eventId)
    }
}
