package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A result's score as the timing system gives it: the value as text, in its unit.
 */
@JsonClass(generateAdapter = true)
data class Score(
    val value: String,
    val unit: Unit = Unit.METERS
)
