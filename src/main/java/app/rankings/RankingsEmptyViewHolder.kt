/*
 * Builds the empty-state row for the rankings list: an inflated ItemAddParticipantBinding gets a
 * fixed image, title, subtitle and button label, and a tap on the button calls the supplied
 * listener.
 */
package app.rankings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import ui.layout.ItemAddParticipantBinding

class RankingsEmptyViewHolder private constructor(binding: ItemAddParticipantBinding, @JvmField val listener: () -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // Each tap calls the listener passed at construction; the holder does no work of its own.
        binding.button.setOnClickListener {
            listener.invoke()
        }

        binding.image.setImageResource(R.drawable.ic_running)
        binding.title.setText(R.string.rankings_empty_title)
        binding.subtitle.setText(R.string.rankings_empty_subtitle)
        binding.button.setText(R.string.rankings_empty_button)
    }

    class Factory {
        /**
         * Lets callers write factory(parent, listener) and does the same as create.
         */
        operator fun invoke(parent: ViewGroup, listener: () -> Unit): RankingsEmptyViewHolder = create(parent, listener)

        fun create(parent: ViewGroup, listener: () -> Unit): RankingsEmptyViewHolder {
            return RankingsEmptyViewHolder(
                ItemAddParticipantBinding.inflate(LayoutInflater.from(parent.context), parent),
                listener
            )
        }
    }

    companion object {
        val factory = Factory()
    }
}
