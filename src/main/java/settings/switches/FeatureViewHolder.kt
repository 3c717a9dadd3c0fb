package settings.switches

import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemBinding
import nu.veldezo.event_core.global.Feature

/** A row of the features screen; [onFeatureClick] runs when its feature is tapped. */
class FeatureViewHolder(
    val binding: ListItemBinding,
    val onFeatureClick: (Feature) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
