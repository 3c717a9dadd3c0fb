package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/** A group of sponsors with its title and an HTML description. */
@JsonClass(generateAdapter = true)
data class SponsorCategory(
    val id: Long,
    val name: String? = null,
    val description: String? = null,
    val sponsors: List<Sponsor> = emptyList()
)
