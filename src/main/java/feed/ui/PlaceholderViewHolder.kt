/*
 * Holds the placeholder views and its Callback. A tap on the root goes to a FragmentClickListener
 * built with this holder and case 25.
 */
package feed.ui

import androidx.recyclerview.widget.RecyclerView
import app.eventdetail.FragmentClickListener
import ui.layout.CountryItemBinding

/**
 * The "your profile" place in the strip when there is no profile yet; a tap sets one up.
 */
class PlaceholderViewHolder(
    val binding: CountryItemBinding,
    @JvmField val callback: Callback,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface Callback {
        fun onPlaceholderClick()
    }

    init {
        binding.root.setOnClickListener(FragmentClickListener(this, 25))
    }

    companion object
}
