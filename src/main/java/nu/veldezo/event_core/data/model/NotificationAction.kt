/*
 * Models what a notification tap opens as a small class tree. A receiver can match a broad kind
 * (Tracking, Follow, Ranking) and still get the specific case. Subclasses pass their ids up to the
 * open parents, which hold the public fields.
 */
package nu.veldezo.event_core.data.model

import java.io.Serializable

/**
 * What a tapped push notification opens. It travels in the launch intent as a Serializable
 * extra. Progress notifications open live tracking, finish notifications follow the participant,
 * official results open the rankings and articles the article.
 */
sealed class NotificationAction : Serializable {

    open class Tracking(
        @JvmField val participantId: Long,
        @JvmField val raceId: Long
    ) : NotificationAction()

    /**
     * raceId defaults to -1 when the notification names no race, and is passed up to Tracking
     * unchanged.
     */
    class ParticipantProgress(
        participantId: Long,
        @JvmField val eventId: Long,
        raceId: Long = -1L
    ) : Tracking(participantId, raceId)

    open class Follow(@JvmField val participantId: Long) : NotificationAction()

    class ParticipantFinished(participantId: Long) : Follow(participantId)

    open class Ranking : NotificationAction()

    data object OfficialResults : Ranking()

    data class Article(@JvmField val articleId: Long) : NotificationAction()
}
