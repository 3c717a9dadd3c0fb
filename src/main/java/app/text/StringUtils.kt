package app.text

/** Comparing texts from the system (e.g. Build.MANUFACTURER). */
object StringUtils {
    /** True when [value] equals [expected], ignoring case; false for null. */
    @JvmStatic
    fun matches(value: String?, expected: String): Boolean = value.equals(expected, ignoreCase = true)
}
