/*
 * Small view helpers: two dp-to-pixel forms that both hand on to dpToPx(Int), a ColorStateList of
 * one colour, and a way to run code once a view is laid out, as an extension or with the view
 * passed in.
 */
package app.ui.dispatch

import android.content.res.ColorStateList
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.doOnLayout

/** This many dp in pixels; see [dpToPx]. */
val Int.dpToPx: Int
    get() = dpToPx(this)

/** This many dp in pixels; see [dpToPx]. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

/** A colour state list of this one colour for every state. */
fun @receiver:ColorInt Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/**
 * Runs [block] once this view is laid out: at once when it already is and no layout is pending,
 * otherwise after its next layout.
 */
fun <V : View> V.afterLayout(block: V.() -> Unit) {
    // The block gets the view as its receiver, so it can use the view's own typed members.
    doOnLayout { block() }
}

/** [afterLayout] with the view passed in. */
@JvmName("afterLayoutOf")
fun <V : View> afterLayout(view: V, block: V.() -> Unit) = view.afterLayout(block)
