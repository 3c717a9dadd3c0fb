/*
 * Lists selfie overlays by name, dimming every entry except the one at selectedIndex. Spacer views
 * are toggled so the first, middle and last rows get different gaps. A change of selection is
 * redrawn only when setSelectedItem is asked to notify.
 */
package selfie.overlay

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.SelfieOverlay

class SelfieOverlayAdapter(val onItemClick: (index: Int) -> Unit) :
    RecyclerView.Adapter<SelfieOverlayViewHolder>() {

    /**
     * Only submitList bounds-checks this value, resetting it to 0 when it falls past the end. For
     * example, index 4 with a new list of 3 items gives 4 > 2, so it becomes 0.
     */
    var selectedIndex = 0
    val overlays = arrayListOf<SelfieOverlay>()


    override fun getItemCount(): Int {
        return overlays.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieOverlayViewHolder {
        return SelfieOverlayViewHolder.create(parent, OverlayClickListener(this))
    }

    override fun onBindViewHolder(holder: SelfieOverlayViewHolder, position: Int) {
        val overlay = overlays[position]
        val isSelected = position == selectedIndex
        val isLast = position == overlays.lastIndex

        holder.binding.apply {
            name.text = overlay.name
            name.alpha = if (isSelected) 1f else 0.4f

            spaceFirst.isVisible = holder.bindingAdapterPosition == 0
            // spaceEnd and spaceLast exclude each other, so exactly one of them shows per row. A
            // single-item list shows spaceFirst and spaceLast.
            spaceEnd.isVisible = !isLast
            spaceLast.isVisible = isLast
        }
    }

    /** Replaces the overlays wholesale; the list is short, so it is redrawn in full. */
    fun submitList(items: List<SelfieOverlay>) {
        overlays.clear()
        overlays.addAll(items)
        if (selectedIndex > items.lastIndex) selectedIndex = 0
        notifyDataSetChanged()
    }

    /** Marks the overlay at [position] as chosen; [notify] redraws the old and the new one. */
    fun setSelectedItem(position: Int, notify: Boolean) {
        val previous = selectedIndex
        selectedIndex = position
        if (notify && previous != position) {
            notifyItemChanged(previous)
            notifyItemChanged(position)
        }
    }
}
