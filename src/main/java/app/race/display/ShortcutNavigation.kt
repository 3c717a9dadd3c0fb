/*
 * Each subclass fixes the path and query key for one kind of link, so a caller only supplies an
 * id. That id becomes the query value and, for some kinds, also eventId.
 */
package app.race.display

/**
 * A screen of the app that a shared link opens: the link's path, and the query parameter
 * ([key] = [value]) that names what to show. Links of an event's screens ([eventId] set) also
 * carry the selected event.
 */
sealed class ShortcutNavigation(val path: String, val key: String, val value: Any, val eventId: Long?) {
    class ArticleShortcut(articleId: Long) : ShortcutNavigation("article", "article_id", articleId, articleId)
    /**
     * The event's own id is the query value here, so eventId stays null.
     */
    class EventDetail(eventId: Long) : ShortcutNavigation("event", "event_id", eventId, null)
    class ShareProfile(participantId: Long) : ShortcutNavigation("participant", "participant_id", participantId, participantId)
    /**
     * Same path, key and values as ShareProfile.
     */
    class ParticipantShortcut(participantId: Long) : ShortcutNavigation("participant", "participant_id", participantId, participantId)
    /**
     * As in EventDetail, the event id travels as the query value, not as eventId.
     */
    class TimetableNavigation(eventId: Long) : ShortcutNavigation("timetable", "event_id", eventId, null)
    class ShortcutDetailNavigation(shortcutId: Long) : ShortcutNavigation("shortcut", "shortcut_id", shortcutId, shortcutId)
}
