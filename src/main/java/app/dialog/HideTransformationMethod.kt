/*
 * Copies the shown text and replaces each URLSpan with a subclass that draws like a link but turns
 * the underline off. The view displays the copy, while the text the view holds keeps its original
 * spans.
 */
package app.dialog

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View

/**
 * Shows the links of a text without their underline: each link keeps its target and colour, and
 * hides the line below it.
 */
class HideTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        // Text without spans has no links to change, so it is shown as given.
        if (source !is Spannable) return source
        // The copy carries the source's spans, so the source itself is never changed.
        val text = SpannableString(source)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // The replacement covers the same range with the same url, so a click still opens the
            // same target.
            text.setSpan(NoUnderlineUrlSpan(span.url), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) = Unit

    private class NoUnderlineUrlSpan(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Set after the parent's draw state, which turns the underline on for links.
            ds.isUnderlineText = false
        }
    }
}
