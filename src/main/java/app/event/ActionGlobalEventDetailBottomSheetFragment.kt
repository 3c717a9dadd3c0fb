/*
 * Navigation action that opens the event detail bottom sheet, putting the Long id in a freshly
 * built argument Bundle under the key "id".
 */
package app.event

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionGlobalEventDetailBottomSheetFragment(
    val id: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("id", id)
        }

    override val actionId: Int
        get() = R.id.action_global_eventDetailBottomSheetFragment
}
