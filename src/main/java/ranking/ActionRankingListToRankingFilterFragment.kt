/*
 * Navigation target from the ranking list to the ranking filter screen; each read of arguments
 * builds a new Bundle holding rankingId.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionRankingListToRankingFilterFragment(
  val rankingId: Long,
) : NavDirections {
  override val actionId: Int = R.id.action_ranking_list_to_rankingFilterFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("rankingId", this.rankingId)
      return result
    }
}
