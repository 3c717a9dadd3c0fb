/*
 * Holds only the payload key that the participant adapters use for partial row rebinds.
 */
package app.participants

/**
 * Payloads of the participant lists: [MARKER_FOLLOWED] redraws only a row's follow marker.
 */
object ParticipantDiffCallback {
    const val MARKER_FOLLOWED = "marker_followed"
}
