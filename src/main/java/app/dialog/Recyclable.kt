package app.dialog

/**
 * A view holder that releases what it holds (image loads, jobs) when its list recycles it.
 */
interface Recyclable {
    /** Releases the holder's resources. */
    fun clear()

    /** What the lists call when they recycle the holder. */
    fun recycle() = clear()

    /** As [recycle], under the name the overview's adapter calls. */
    fun onRecycled() = clear()
}
