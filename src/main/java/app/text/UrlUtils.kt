package app.text

import android.net.Uri

/** Building links. */
object UrlUtils {
    /** [base] followed by [value], the value encoded for a URL ("a b" gives "a%20b"). */
    @JvmStatic
    fun join(base: String, value: String): String = base + Uri.encode(value)
}
