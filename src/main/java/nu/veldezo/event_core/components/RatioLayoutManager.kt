/*
 * A horizontal LinearLayoutManager that sizes items to a fraction of the RecyclerView when there
 * are few enough of them. Each layout-params factory passes its result through applyRatio, which
 * sets the width, or the height for vertical orientation, only when itemCount is at most 1/ratio.
 * Otherwise items keep their own size.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

class RatioLayoutManager(
    context: Context,
    private val ratio: Float) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private fun applyRatio(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        // Example: ratio 0.5 allows up to 2 items. With a width of 1000, no padding and spacing
        // 16, each item gets (1000 - 16) * 0.5 = 492 px; with 3 items the params are left as they
        // are.
        if(itemCount <= 1 / ratio) {
            when(orientation) {
                RecyclerView.HORIZONTAL -> {
                    params.width =
                        ((width - paddingStart - paddingEnd - spacing) * ratio).toInt()
                }
                RecyclerView.VERTICAL -> {
                    params.height =
                        ((height - paddingTop - paddingBottom) * ratio).toInt()
                }
            }
        }

        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            .also { applyRatio(it) }
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(context, attrs).also { applyRatio(it) }
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(layoutParams).also { applyRatio(it) }
    }

    /**
     * The spacing_general dimension, subtracted once from the horizontal space only.
     */
    private var spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_general)
}
