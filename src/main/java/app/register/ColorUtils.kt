/*
 * Derives readable text colours for the account screens by darkening a given colour step by step
 * until it contrasts enough with white. The other members forward to textColorFor and DateParser.
 */
package app.register

import android.graphics.Color
import androidx.annotation.ColorInt
import java.util.Date
import androidx.core.graphics.ColorUtils as CoreColorUtils

/** Colours (and the form dates) of the account screens' customization. */
object ColorUtils {
    /**
     * Contrast ratio the loop aims for; white on white is 1.0 and black on white is 21.0.
     */
    private const val MIN_CONTRAST = 3.0

    /**
     * [color] for text on the screens' white background: the colour itself when it stands out
     * enough (WCAG contrast 3:1), else a darker shade of it.
     */
    @JvmStatic
    @ColorInt
    fun textColorFor(@ColorInt color: Int): Int {
        // Alpha is forced to full, so contrast is measured for the colour as drawn opaque;
        // 0x80FF0000, for example, becomes 0xFFFF0000.
        var result = color or 0xFF000000.toInt()
        var step = 0
        // The loop makes at most ten blends of 15% toward black, each keeping 85% of every
        // channel. After ten blends about a fifth of the original brightness remains, and the
        // result is returned even if it is still below 3:1.
        while (CoreColorUtils.calculateContrast(result, Color.WHITE) < MIN_CONTRAST && step < 10) {
            result = CoreColorUtils.blendARGB(result, Color.BLACK, 0.15f)
            step++
        }
        return result
    }

    /** As [textColorFor]. */
    @JvmStatic
    @ColorInt
    fun onArgbAccessible(@ColorInt color: Int): Int = textColorFor(color)

    /** A date of the forms ("dd-MM-yyyy"), or null. */
    @JvmStatic
    fun parseDate(text: String): Date? = DateParser.parse(text)
}
