/*
 * Applies a typeface to spanned text both while it is measured and while it is drawn.
 */
package app.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws the spanned text in [font]; a null font leaves the text's typeface as it is.
 */
class FontSpan(private val font: Typeface?) : MetricAffectingSpan() {

    /**
     * Measuring with the same font as drawing keeps line widths and line breaks matching the drawn
     * glyphs.
     */
    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(textPaint: TextPaint) {
        // With a null font the paint keeps its typeface.
        if (font != null) textPaint.typeface = font
    }
}
