/*
 * Every item's layout params pass through applyWidth, which sets each item's equal share of the
 * width. checkLayoutParams rejects params whose width no longer matches. RecyclerView then
 * regenerates them, so a change in item count, width or spacing reaches every item.
 */
package app.events.overview.holders

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays a few items out side by side, each as wide as the others, filling the width less
 * [spacing] (the total of the gaps between them).
 */
class EqualWidthLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    var spacing: Int = 0

    /**
     * The items always share the available width, so the row never scrolls.
     */
    override fun canScrollHorizontally(): Boolean = false

    private fun applyWidth(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val count = itemCount
        if (count > 0 && width > 0) {
            // For example, width 1000, padding 16 on each side, spacing 32 and three items give
            // (1000-16-16-32)/3 = 312 pixels. Integer division drops any remainder.
            params.width = (width - paddingLeft - paddingRight - spacing) / count
        }
        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        applyWidth(RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams =
        applyWidth(RecyclerView.LayoutParams(c, attrs))

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        applyWidth(super.generateLayoutParams(lp))

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        val count = itemCount
        // Before the first layout (width 0), or with no items, any params pass, because there is
        // no share to compare.
        return super.checkLayoutParams(lp) &&
            (count == 0 || width == 0 || lp.width == (width - paddingLeft - paddingRight - spacing) / count)
    }
}
