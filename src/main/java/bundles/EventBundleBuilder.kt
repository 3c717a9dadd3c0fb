/*
 * Supplies one analytics event's parameters by name; values may be null.
 */
package bundles

/** The parameters of one analytics event, for a Bundle. */
interface EventBundleBuilder {
    fun getParams(): Map<String, Any?>
}
