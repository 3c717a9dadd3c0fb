package app.participant.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import ui.layout.ParticipantItemBinding

/**
 * A participant row whose live updates run in [scope] (the screen's view lifecycle); a tap reports
 * the row's position to [callback].
 */
fun ParticipantViewHolder.Companion.hourglass(
    parent: ViewGroup,
    scope: LifecycleCoroutineScope,
    callback: (Int) -> Unit,
): ParticipantViewHolder = ParticipantViewHolder(
    ParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    // The list's view tree carries the screen's view lifecycle, the one [scope] belongs to.
    checkNotNull(parent.findViewTreeLifecycleOwner()) { "The list of $scope has no lifecycle owner" },
    callback,
)
