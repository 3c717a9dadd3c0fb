/*
 * Works in HSL, so only lightness moves and hue and saturation pass back unchanged. A lightness of
 * 0.7 drops to 0.5, 0.4 rises to 0.6, exactly 0.5 counts as dark, and results stay within 0..1.
 */
package color

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * This colour made darker when it is light and lighter when it is dark, by [amount] (0..1) of
 * lightness, so that it reads on a background of the colour itself.
 */
@ColorInt
fun @receiver:ColorInt Int.adjustBrightness(amount: Float = 0.2f): Int {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(this, hsl)
    hsl[2] = if (hsl[2] > 0.5f) (hsl[2] - amount).coerceAtLeast(0f) else (hsl[2] + amount).coerceAtMost(1f)
    return ColorUtils.HSLToColor(hsl)
}
