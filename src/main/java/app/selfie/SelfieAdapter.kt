/*
 * Lists selfie actions, showing each action's icon and title and a divider under every row except
 * the last. onCreateViewHolder gives each holder a callback that turns the clicked position into
 * the action at that position before calling onActionClick.
 */
package app.selfie

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

class SelfieAdapter(
    val onActionClick: (SelfieAction) -> Unit,
) : ListAdapter<SelfieAction, SelfieViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieViewHolder {
        // The holder reports the clicked position; resolve it to the action here
        return SelfieViewHolder.create(parent) { position -> onActionClick(getItem(position)) }
    }

    override fun onBindViewHolder(holder: SelfieViewHolder, position: Int) {
        val action = getItem(position)
        // With three actions, only position 2 counts as last.
        val isLastItem = position == currentList.lastIndex

        holder.binding.apply {
            (icon as ImageView).setImageResource(action.iconRes)
            (title as TextView).setText(action.titleRes)

            // Hiding the divider on the last row avoids a line under the final action.
            divider.isGone = isLastItem
        }
    }

    /**
     * Both checks use equals, so an action that changes counts as a removal plus an insertion, not
     * an in-place update.
     */
    class SelfieDiffCallback : DiffUtil.ItemCallback<SelfieAction>() {
        override fun areItemsTheSame(oldItem: SelfieAction, newItem: SelfieAction) =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: SelfieAction, newItem: SelfieAction) =
            oldItem == newItem
    }

    companion object {
        /**
         * One callback instance serves every adapter, since it holds no state.
         */
        val diffCallback = SelfieDiffCallback()
    }
}
