/*
 * Navigation action from the tracking map to the race list, putting selectedRaceId as a long in a
 * new Bundle built each time arguments is read.
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

public data class ActionTrackingMapToRaceList(
  public val selectedRaceId: Long,
) : NavDirections {
  override val actionId: Int = R.id.action_tracking_map_to_race_list

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      bundle.putLong("selectedRaceId", this.selectedRaceId)
      return bundle
    }
}
