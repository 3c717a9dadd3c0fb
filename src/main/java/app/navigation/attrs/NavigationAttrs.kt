/*
 * Holds the attribute id arrays used to read navigation XML attributes, plus small helpers that
 * compare byte ranges and check that they are in bounds.
 */
package app.navigation.attrs

import events.tracx.cyclehartstichting.R
import okio.ByteString as ByteData

/**
 * Attribute arrays used in XML navigation resources, plus byte range helpers.
 */
object NavigationAttrs {
    @JvmField
    val ACTION_ATTRS = intArrayOf(
        android.R.attr.name,
        R.attr.action,
        R.attr.data,
        R.attr.dataPattern,
        R.attr.targetPackage
    )

    @JvmField
    val NAV_GRAPH_ATTRS = intArrayOf(
        R.attr.navGraph
    )

    @JvmField
    val GRAPH_ATTRS = intArrayOf(
        R.attr.graph
    )

    @JvmStatic
    fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        // Compares byteCount bytes from each offset. A byteCount of 0 returns true, and
        // out-of-range offsets raise the array's own index exception.
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // OR-ing the two values gives a negative result if either is negative. Testing size -
        // offset avoids the overflow that offset + byteCount could cause. For example, size 10,
        // offset 8 and byteCount 3 throws because 2 < 3.
        if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /**
     * Replaces the default-value sentinel with the full size of the receiver.
     */
    @JvmStatic
    fun ByteData.resolveDefaultSize(position: Int): Int {
        // Any other position, including a negative one, is returned unchanged.
        if (position == -1234567890) {
            return size
        }
        return position
    }
}
