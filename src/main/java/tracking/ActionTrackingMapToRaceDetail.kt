/*
 * Navigation action from the tracking map to race detail, putting raceId as a long under the key
 * "raceId" in a new Bundle on each read.
 */
package tracking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

public data class ActionTrackingMapToRaceDetail(
  public val raceId: Long,
) : NavDirections {
  override val actionId: Int = R.id.action_tracking_map_to_race_detail

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      bundle.putLong("raceId", this.raceId)
      return bundle
    }
}
