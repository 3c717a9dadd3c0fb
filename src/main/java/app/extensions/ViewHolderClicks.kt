/*
 * These helpers attach click listeners to view holders. The position-based forms read
 * bindingAdapterPosition at click time, not at bind time, so a row that has moved reports where it
 * is now.
 */
package app.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Clicks on [view] (the whole row by default) call [onClick] with this holder's adapter position;
 * a click while the holder is being removed (no position) is dropped.
 */
fun RecyclerView.ViewHolder.bindClick(view: View = itemView, onClick: (Int) -> Unit) {
    view.setOnClickListener {
        val position = bindingAdapterPosition
        // During removal the holder has no position, so nothing is reported.
        if (position != RecyclerView.NO_POSITION) onClick(position)
    }
}

/** Clicks on [view] call [onClick] with the clicked view; null removes the listener. */
@JvmName("bindViewClick")
fun RecyclerView.ViewHolder.bindClick(view: View, onClick: ((View) -> Unit)?) {
    // A view holds one click listener, so each call replaces the one before it.
    view.setOnClickListener(onClick?.let { listener -> View.OnClickListener { listener(it) } })
}

/** Clicks on the whole row call [onClick] with the row's adapter position. */
fun RecyclerView.ViewHolder.setItemClickListener(onClick: (Int) -> Unit) = bindClick(itemView, onClick)
