/*
 * Navigation target from the ranking list to the race list; the getter builds a fresh Bundle
 * holding selectedRaceId on each read.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionRankingListToRaceList(val selectedRaceId: Long) : NavDirections {
  override val actionId: Int = R.id.action_ranking_list_to_race_list

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("selectedRaceId", this.selectedRaceId)
      return result
    }
}
