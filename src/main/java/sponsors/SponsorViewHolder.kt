/*
 * The private constructor makes create the only way in. It inflates with the parent's context
 * without attaching to the parent, because RecyclerView adds the view itself.
 */
package sponsors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setItemClickListener
import ui.layout.ItemSponsorLogoBinding

/** One sponsor logo of a sponsor group; a tap calls back with its position. */
class SponsorViewHolder private constructor(val binding: ItemSponsorLogoBinding, onClick: (position: Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.title.isVisible = false
        setItemClickListener(onClick)
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit) =
            SponsorViewHolder(ItemSponsorLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false), onClick)
    }
}
