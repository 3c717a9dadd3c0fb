/*
 * Carries an optional colour and optional animation ids into the account screens as a Parcelable.
 * color, tintColor and transitionAnimations are aliases of the two constructor values.
 * writeToParcel and createFromParcel must keep the same field order: colour first, then the array.
 */
package app.register

import android.os.Parcel
import android.os.Parcelable

/**
 * How the account screens look for the app that opens them: its colour and the enter/exit
 * animations of the screen. Passed as the extra "extra_customization".
 */
class Customization(
    val primaryColor: Int? = null,
    val transitions: IntArray? = null,
) : Parcelable {

    /** The colour, as the Veldezo designs name it. */
    val color: Int? get() = primaryColor

    /** The colour, as the Material designs name it. */
    val tintColor: Int? get() = primaryColor

    /** The enter and exit animations. */
    val transitionAnimations: IntArray? get() = transitions

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue records null as well as an Int, so a missing colour comes back as null.
        dest.writeValue(primaryColor)
        // A null array is written as length -1, and createIntArray turns it back into null.
        dest.writeIntArray(transitions)
    }

    /**
     * No file descriptors are carried.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Customization> {
        /**
         * Reads the values in the order writeToParcel wrote them.
         */
        override fun createFromParcel(source: Parcel) =
            Customization(source.readValue(Int::class.java.classLoader) as Int?, source.createIntArray())

        override fun newArray(size: Int) = arrayOfNulls<Customization>(size)
    }
}
