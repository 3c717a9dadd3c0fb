/*
 * Walks a SpannableStringBuilder copy of the format left to right, replacing placeholders in place
 * so the format's spans and those of the arguments stay.
 */
package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * String formatting that keeps spans: the placeholders %1$s, %2$s ... (or plain %s, in order) of
 * [format] are replaced by [args] with their own spans (links, fonts).
 */
object SpannableHelper {

    fun format(format: CharSequence, vararg args: CharSequence): Spanned {
        val builder = SpannableStringBuilder(format)
        var nextPlain = 0
        var index = 0
        while (index < builder.length) {
            if (builder[index] != '%') {
                index++
                continue
            }
            val match = PLACEHOLDER.find(builder, index)?.takeIf { it.range.first == index }
            if (match == null) {
                index++
                continue
            }
            if (match.value == "%%") {
                builder.replace(index, index + 2, "%")
                // The % left behind is skipped, so %%s becomes a literal %s rather than a
                // placeholder.
                index++
                continue
            }
            // Numbered placeholders are 1-based and leave the plain counter alone. For "%2$s %s
            // %s" with (A, B) the output is "B A B". A missing argument, or %0$s, inserts nothing.
            val argIndex = match.groupValues[1].toIntOrNull()?.minus(1) ?: nextPlain++
            val arg = args.getOrNull(argIndex) ?: ""
            builder.replace(match.range.first, match.range.last + 1, arg)
            // Jumping past the inserted text keeps a % inside an argument from being read as a
            // placeholder.
            index += arg.length
        }
        return builder
    }

    private val PLACEHOLDER = Regex("""%%|%(?:(\d+)\$)?s""")
}
