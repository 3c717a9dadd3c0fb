/*
 * fromParent inflates item_sponsor and builds a holder whose click is wired once with
 * onSponsorClick. bindData fills the holder for each sponsor. clear, from Recyclable, cancels the
 * logo load and empties the image.
 */
package feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.dialog.Recyclable
import app.extensions.setItemClickListener
import coil.dispose
import coil.load
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Sponsor

/** One sponsor: its logo and, where the list shows them, its name; a tap opens its page. */
class SponsorViewHolder private constructor(
    itemView: View,
    onSponsorClick: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemView), Recyclable {

    /**
     * The logo and name use the layout's image and title views.
     */
    private val logo: ImageView = itemView.findViewById(R.id.image)
    private val name: TextView = itemView.findViewById(R.id.title)

    init {
        setItemClickListener(onSponsorClick)
    }

    fun bindData(sponsor: Sponsor, showTitles: Boolean) {
        // Clearing first cancels an earlier sponsor's logo load, so that load cannot overwrite
        // this sponsor's logo.
        clear()
        logo.contentDescription = sponsor.name
        logo.load(sponsor.logoUrl)
        name.text = sponsor.name
        // Shown only when titles are on and a name exists. For example, showTitles true with a
        // null name keeps the name hidden.
        name.isVisible = showTitles && sponsor.name != null
    }

    override fun clear() {
        logo.dispose()
        // A null drawable keeps a recycled holder from showing a stale logo.
        logo.setImageDrawable(null)
    }

    companion object {
        fun fromParent(parent: ViewGroup, onSponsorClick: (position: Int) -> Unit): SponsorViewHolder =
            SponsorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_sponsor, parent, false),
                onSponsorClick
            )
    }
}
