/*
 * Shows sports as rows with a name and an icon, coloring the icon in the sport's own color when
 * the item is selected and in a faint neutral color otherwise. update replaces the rows and
 * rebinds them all. Each new holder is given a SportClickListener built with a reference to this
 * adapter.
 */
package app.adapters

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.filter.SportRowViewHolder as SportViewHolder
import events.tracx.cyclehartstichting.R

class SportAdapter(
    val onSportClick: (SportItem) -> Unit
) : RecyclerView.Adapter<SportViewHolder>() {

    /**
     * Selection lives in each SportItem, not in the adapter, so a selection change needs update
     * with new items.
     */
    val items = ArrayList<SportItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder = SportViewHolder.create(
        parent,
        SportClickListener(this)
    )

    override fun getItemCount(): Int = items.size

    /** Shows [sports] in place of the current rows. */
    fun update(sports: List<SportItem>) {
        items.clear()
        items.addAll(sports)
        notifyDataSetChanged()
    }

    /**
     * Name, icon and color all come from the item's sport resources.
     */
    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        val item = items[position]
        holder.binding.sportText.setText(item.sport.nameRes)
        val icon = holder.binding.sportIcon
        icon.setImageResource(item.sport.iconRes)
        // Both branches set the image tint, the background drawable and the background tint, so a
        // recycled holder never keeps the previous row's state.
        if (item.isSelected) {
            val color = item.sport.getColor(holder.itemView.context)
            icon.imageTintList = ColorStateList.valueOf(color)
            icon.setBackgroundResource(R.drawable.circle_border_transparent_fill)
            icon.backgroundTintList = ColorStateList.valueOf(color)
        } else {
            icon.imageTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
            icon.setBackgroundResource(R.drawable.circle_border_hollow)
            icon.backgroundTintList = ContextCompat.getColorStateList(holder.itemView.context, R.color.color_on_background_12)
        }
    }
}
