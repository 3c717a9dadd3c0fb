/*
 * Extends FlexboxLayoutManager with rows that wrap, keeps the spanCount it is given, and can
 * centre each row through y1. The grid never scrolls vertically itself, which leaves scrolling to
 * the sheet around it.
 */
package nu.veldezo.event_core.feature.participant_detail.stats

import android.content.Context
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * Lays a participant's statistics out in rows of [spanCount] cells, wrapping to the next row.
 */
class ParticipantStatsLayoutManager(context: Context, val spanCount: Int) :
    FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {

    /** Centres the cells of each row, so that a short last row sits in the middle. */
    fun y1() {
        justifyContent = JustifyContent.CENTER
    }

    /** The statistics grid is laid out in full inside the scrolling sheet, never scrolled itself. */
    override fun canScrollVertically(): Boolean = false
}
