package app.timeline2.holders

import androidx.recyclerview.widget.RecyclerView
import ui.layout.ItemHeaderStatisticsBinding

/** A row of figures of the timeline header. */
class StatisticsHeaderViewHolder(val binding: ItemHeaderStatisticsBinding) : RecyclerView.ViewHolder(binding.root)
