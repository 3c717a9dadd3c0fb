/*
 * Shows points of interest as horizontal rows with a name, an icon and, when the user's location
 * is known, a formatted distance. Clicks come back from the holder as a position, which the
 * adapter turns into the Poi at that position before calling onItemClick.
 */
package ui.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import nu.veldezo.event_core.data.model.Poi
import ui.layout.HorizontalPoiItemBinding

class PoiAdapter(private val onItemClick: (Poi) -> Unit) :
    ListAdapter<Poi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Assigning it triggers no rebind, so only rows bound afterwards use the new location.
     */
    var userLocation: LatLng? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this holder type is handled, and it is the only type onCreateViewHolder makes.
        when (holder) {
            is HorizontalPoiViewHolder -> {
                val poi = getItem(position)
                // Read once into a local because a mutable property cannot be smart-cast after the
                // null check.
                val location = userLocation
                with(holder.binding) {
                    name.text = poi.name
                    // With no icon the image is cleared, so a recycled row does not keep a
                    // previous item's picture.
                    poi.icon?.let {
                        image.setImageResource(it.imageRes)
                    } ?: image.setImageDrawable(null)
                    if (location != null) {
                        distance.text = Poi.formatDistance(
                            poi,
                            holder.binding.root.context,
                            location
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HorizontalPoiViewHolder(
            HorizontalPoiItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            { position -> onItemClick(getItem(position)) }
        )
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Poi>() {
            override fun areItemsTheSame(oldItem: Poi, newItem: Poi): Boolean {
                // Identity is the coordinates, so two POIs at the same LatLng count as one item
                // for diffing.
                return oldItem.getLatLng() == newItem.getLatLng()
            }

            override fun areContentsTheSame(oldItem: Poi, newItem: Poi): Boolean {
                return oldItem == newItem
            }
        }
    }
}
