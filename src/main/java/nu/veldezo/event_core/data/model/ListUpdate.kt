/*
 * Models the timeline as seven JSON-readable kinds that all carry an id. jsonAdapterFactory reads
 * each entry's "type" label and hands it to the matching subclass's adapter, so a Moshi must
 * include the factory to parse a timeline. Featured and General have identical fields and differ
 * only in their label.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.time.ZonedDateTime

/**
 * One entry of the event's timeline (news feed). The API tells the kinds apart by "type".
 */
sealed class ListUpdate {
    /**
     * Every kind has an id, so code can key entries by it without knowing the kind.
     */
    abstract val id: Long

    /** An article shown large, with its image. */
    @JsonClass(generateAdapter = true)
    data class Featured(
        override val id: Long,
        val title: String,
        val subtitle: String? = null,
        val image: String? = null,
        val date: ZonedDateTime,
        @Json(name = "article_id") val articleId: Long? = null
    ) : ListUpdate()

    /** A plain news message. */
    @JsonClass(generateAdapter = true)
    data class General(
        override val id: Long,
        val title: String,
        val subtitle: String? = null,
        val image: String? = null,
        val date: ZonedDateTime,
        @Json(name = "article_id") val articleId: Long? = null
    ) : ListUpdate()

    /** A followed participant started. */
    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(
        override val id: Long,
        val participant: Participant,
        val date: ZonedDateTime
    ) : ListUpdate()

    /** A followed participant finished. */
    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(
        override val id: Long,
        val participant: Participant,
        val date: ZonedDateTime
    ) : ListUpdate()

    /**
     * Sponsors and Partners both hold Sponsor items; only the "type" label tells them apart.
     */
    @JsonClass(generateAdapter = true)
    data class Sponsors(
        override val id: Long,
        val sponsors: List<Sponsor>
    ) : ListUpdate()

    @JsonClass(generateAdapter = true)
    data class Partners(
        override val id: Long,
        val partners: List<Sponsor>
    ) : ListUpdate()

    /** A selfie the user shared. */
    @JsonClass(generateAdapter = true)
    data class Selfie(
        override val id: Long,
        val image: String,
        val date: ZonedDateTime,
        val participant: Participant? = null
    ) : ListUpdate()

    /**
     * Labels must match the API's "type" values exactly. No default is set, so one unknown label
     * fails the read of that entry and of the list that contains it.
     */
    companion object {
        /** Reads and writes the kinds by their "type". */
        val jsonAdapterFactory: PolymorphicJsonAdapterFactory<ListUpdate> =
            PolymorphicJsonAdapterFactory.of(ListUpdate::class.java, "type")
                .withSubtype(Featured::class.java, "featured")
                .withSubtype(General::class.java, "general")
                .withSubtype(ParticipantStarted::class.java, "participant_started")
                .withSubtype(ParticipantFinished::class.java, "participant_finished")
                .withSubtype(Sponsors::class.java, "sponsors")
                .withSubtype(Partners::class.java, "partners")
                .withSubtype(Selfie::class.java, "selfie")
    }
}
