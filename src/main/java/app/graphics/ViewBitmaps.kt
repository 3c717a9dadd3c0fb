/*
 * Renders a view into a new ARGB_8888 bitmap, whether or not the view has been laid out.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws the view into a new bitmap. A view that was never laid out (inflated without a parent) is
 * measured at its own size first.
 */
fun View.toBitmap(): Bitmap {
    if (width == 0 || height == 0) {
        // UNSPECIFIED lets the view take the size its content asks for, with no limit set by a
        // parent.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
    }
    // A view that still measures 0 gets a 1×1 bitmap, because createBitmap rejects a zero width or
    // height.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
