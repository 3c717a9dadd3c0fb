package app.defaults

/**
 * Build-time defaults of the event this app is made for.
 */
object EventDefaults {
    /** No event is preselected: a fresh install starts at the event list. */
    val eventId: Long? = null
}
