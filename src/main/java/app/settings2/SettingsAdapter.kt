/*
 * Turns a list of SettingsItem into RecyclerView rows. getItemViewType maps each item subtype to a
 * SettingsType ordinal, and onCreateViewHolder maps that ordinal back to a binding and holder.
 * Button, value-button, notification and remote switch holders get the adapter itself through
 * their listener objects. onBindViewHolder hands each holder its item plus whether the following
 * row stays in the same section. List updates go through ListAdapter, which diffs the old and new
 * lists with DIFF_CALLBACK.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.race.display.SettingsItem
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.SettingsType
import settings.switches.ButtonViewHolder
import settings.switches.HeaderViewHolder
import settings.switches.ImageViewHolder
import settings.switches.SettingsViewHolder
import settings.switches.SpaceViewHolder
import settings.switches.SwitchActionViewHolder
import settings.switches.SwitchCheckViewHolder
import settings.switches.ToggleViewHolder
import settings.switches.ValueButtonViewHolder
import ui.layout.ItemSettingsButtonBinding
import ui.layout.ItemSettingsImageBinding
import ui.layout.ItemSettingsSpaceBinding
import ui.layout.ItemSettingsToggleBinding
import ui.layout.ItemSettingsValueButtonBinding
import ui.layout.ItemSettingsHeaderBinding

/**
 * onSwitchClick defaults to null, so an adapter built without it has no switch handler.
 */
class SettingsAdapter(
    val onButtonClick: (SettingsButtonAction) -> Unit,
    val onSwitchClick: ((SettingsSwitchAction, Boolean) -> Unit)? = null
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        // Any other subtype falls back to 0, the ordinal of SettingsType's first constant, and
        // onCreateViewHolder builds whatever holder that ordinal selects.
        return when (getItem(position)) {
            is SettingsItem.HeaderItem -> SettingsType.HEADER.ordinal
            is SettingsItem.DividerItem -> SettingsType.SPACE.ordinal
            is SettingsItem.ButtonItem -> SettingsType.BUTTON.ordinal
            is SettingsItem.ValueButtonItem -> SettingsType.VALUE_BUTTON.ordinal
            is SettingsItem.SwitchLocalItem -> SettingsType.SWITCH_LOCAL.ordinal
            is SettingsItem.SwitchRemoteItem -> SettingsType.SWITCH_REMOTE.ordinal
            is SettingsItem.SwitchNotificationItem -> SettingsType.SWITCH_NOTIFICATION.ordinal
            is SettingsItem.ImageItem -> SettingsType.IMAGE.ordinal
            else -> 0
        }
    }

    /**
     * Every holder made by onCreateViewHolder must implement SettingsViewHolder, or this cast
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The second argument is true when the next item continues the same section
        (holder as SettingsViewHolder).bind(
            getItem(position),
            currentList.getOrNull(position + 1)?.let {
                // On the last row getOrNull gives null, so the flag is false. A ButtonItem
                // followed by another ButtonItem gets true, and one followed by a HeaderItem gets
                // false.
                it !is SettingsItem.HeaderItem && it !is SettingsItem.DividerItem
            } ?: false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types must match the ordinals from getItemViewType. SWITCH_REMOTE has no branch of its
        // own, so it and any unmatched type get a SwitchCheckViewHolder.
        return when {
            viewType == SettingsType.IMAGE.ordinal -> ImageViewHolder(
                ItemSettingsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                SelfieOverlayViewHolder(this)
            )
            viewType == SettingsType.HEADER.ordinal -> HeaderViewHolder(
                ItemSettingsHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            viewType == SettingsType.SPACE.ordinal -> SpaceViewHolder(
                ItemSettingsSpaceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            viewType == SettingsType.BUTTON.ordinal -> ButtonViewHolder(
                ItemSettingsButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                ButtonListener(this)
            )
            viewType == SettingsType.VALUE_BUTTON.ordinal -> ValueButtonViewHolder(
                ItemSettingsValueButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                ValueButtonListener(this)
            )
            // Local switches get no listener object, unlike the notification and remote switches.
            viewType == SettingsType.SWITCH_LOCAL.ordinal -> ToggleViewHolder(
                ItemSettingsToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            viewType == SettingsType.SWITCH_NOTIFICATION.ordinal -> SwitchActionViewHolder(
                ItemSettingsToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                SwitchNotificationListener(this)
            )
            else -> SwitchCheckViewHolder(
                ItemSettingsToggleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                SwitchCheckListener(this)
            )
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsItem>() {
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                // Identity is the subclass alone, so two ButtonItems count as the same item, and a
                // change between them is diffed as a content update rather than a move.
                return oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                // Relies on SettingsItem equality, and when that reports a difference the row is
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
