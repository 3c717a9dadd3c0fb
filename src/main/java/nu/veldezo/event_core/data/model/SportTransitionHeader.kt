package nu.veldezo.event_core.data.model

import java.time.Duration

/**
 * The row above a sport's splits: its sport and the transition time that led into it.
 */
data class SportTransitionHeader(
    val sport: Sport,
    val transitionTime: Duration?
)
