package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** One statistic of a participant's finished race (e.g. average speed), its value as text. */
@JsonClass(generateAdapter = true)
data class ParticipantStats(
    val name: String,
    val value: String,
    val unit: Unit? = null
)
