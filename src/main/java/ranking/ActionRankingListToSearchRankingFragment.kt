/*
 * Navigation target from the ranking list to the ranking search screen, passing raceId and
 * rankingId as longs in a Bundle built anew on each read.
 */
package ranking

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionRankingListToSearchRankingFragment(
  val raceId: Long,
  val rankingId: Long,
) : NavDirections {
  override val actionId: Int = R.id.action_ranking_list_to_searchRankingFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("raceId", this.raceId)
      result.putLong("rankingId", this.rankingId)
      return result
    }
}
