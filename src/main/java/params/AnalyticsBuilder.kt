/*
 * Each implementation returns its event's parameters as a name-to-value map whose values may be
 * null.
 */
package params

/** The parameters of one analytics event. */
interface AnalyticsBuilder {
    fun build(): Map<String, Any?>
}
