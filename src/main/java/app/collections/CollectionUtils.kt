/*
 * Exposes Kotlin collection helpers as static methods so Java code can call them.
 */
package app.collections

/**
 * Small list helpers for the Java dispatchers, which cannot call the Kotlin collection functions
 * as extensions.
 */
object CollectionUtils {

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    /**
     * Returns -1 for an empty list.
     */
    @JvmStatic
    fun <T> lastIndex(list: List<T>): Int = list.lastIndex

    /** For an indexed loop whose index passed Int.MAX_VALUE. */
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

    /** The list a builder filled, as the read-only list handed to an adapter. */
    @JvmStatic
    fun <T> build(builder: List<T>): List<T> = builder

    /** The items an adapter shows for one optional item: that item, or none. */
    @JvmStatic
    fun <T : Any> toItems(item: T?): List<T> = listOfNotNull(item)
}
