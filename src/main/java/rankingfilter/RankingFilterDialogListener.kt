/*
 * As a dialog's click handler, it clears the adapter of a RankingFilterFragment. For any other
 * fragment, or when that adapter is null, the click does nothing. The kind and the button pressed
 * are not read.
 */
package rankingfilter

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment

/** The confirmation of "reset filters": every chosen value is cleared. */
class RankingFilterDialogListener(
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (fragment as? RankingFilterFragment)?.adapter?.clear()
    }
}
