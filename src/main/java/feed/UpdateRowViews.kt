/*
 * Wraps the views of one inflated update row. The image, texts, time and button are looked up
 * once, when the wrapper is made, so callers set them directly. Before a new image loads, or when
 * the row is cleared, any pending Coil request is disposed and the old picture removed.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.dispose
import coil.load
import events.tracx.cyclehartstichting.R

/** The views of one update row (R.layout.item_update_general). */
internal class UpdateRowViews(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)
    val title: TextView = root.findViewById(R.id.title)
    val subtitle: TextView = root.findViewById(R.id.subtitle)
    val time: TextView = root.findViewById(R.id.time)
    val button: Button = root.findViewById(R.id.button)

    /** Shows [url] in the image, or hides the image when there is none. */
    fun showImage(url: String?) {
        // Disposing first keeps an earlier request from landing in this row after it shows another
        // update.
        image.dispose()
        image.setImageDrawable(null)
        image.isVisible = url != null
        if (url != null) image.load(url)
    }

    fun clear() {
        image.dispose()
        image.setImageDrawable(null)
    }

    companion object {
        /**
         * The row is inflated without being attached, so the caller or list adds it.
         */
        fun inflate(parent: ViewGroup) =
            UpdateRowViews(LayoutInflater.from(parent.context).inflate(R.layout.item_update_general, parent, false))
    }
}
