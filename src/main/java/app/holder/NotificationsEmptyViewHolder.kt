/*
 * Shows the notifications empty state by reusing the add participant row layout, filled with
 * notification texts and an off icon. Tapping its button calls onEnableClick. The row is built
 * only by create, which inflates the layout without attaching it to the parent.
 */
package app.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.EventButton
import ui.layout.ItemAddParticipantBinding

class NotificationsEmptyViewHolder private constructor(
    binding: ItemAddParticipantBinding,
    @JvmField val onEnableClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All setup happens here, once per inflated row, because the holder carries no data to rebind.
     */
    init {
        (binding.button as EventButton).setOnClickListener { onEnableClick() }

        // These resources are fixed, so every instance shows an identical empty state.
        binding.icon.setImageResource(R.drawable.ic_notification_off)
        (binding.title as TextView).setText(R.string.notifications_empty_title)
        binding.subtitle.setText(R.string.notifications_empty_subtitle)
        (binding.button as EventButton).setText(R.string.notifications_empty_button)
    }

    companion object {
        fun create(parent: ViewGroup, onEnableClick: () -> Unit): NotificationsEmptyViewHolder {
            return NotificationsEmptyViewHolder(
                ItemAddParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onEnableClick
            )
        }
    }
}
