/*
 * Navigation action to the start-number bottom sheet; its arguments getter builds a new Bundle on
 * each read, putting startNumber, possibly null, under the key "startNumber".
 */
package participant.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

public data class ActionProfileToProfileStartNumberBottomSheetFragment(
  public val startNumber: String? = null,
) : NavDirections {
  override val actionId: Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment

  override val arguments: Bundle
    get() {
      val bundle = Bundle()
      bundle.putString("startNumber", this.startNumber)
      return bundle
    }
}
