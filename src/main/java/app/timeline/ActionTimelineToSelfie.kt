package app.timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

/**
 * Navigation action from the timeline to the selfie action bottom sheet.
 */
data class ActionTimelineToSelfie(
    /** Image URL passed to the sheet. */
    val imageUrl: String,
    /** Id of the selfie shown in the sheet. */
    val selfieId: Long,
) : NavDirections {
    /**
     * A new Bundle is built on every read. The keys must match the argument names the destination
     * reads.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("imageUrl", imageUrl)
            putLong("selfieId", selfieId)
        }
    /**
     * The destination comes from the action id in the navigation graph, not from this class.
     */
    override val actionId: Int = R.id.action_timeline_to_selfieActionBottomSheetFragment

    /**
     * The label names the bottom sheet fragment in full, not the class name.
     */
    override fun toString(): String =
        "ActionTimelineToSelfieActionBottomSheetFragment(imageUrl=$imageUrl, selfieId=$selfieId)"
}
