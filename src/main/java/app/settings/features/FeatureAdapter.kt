/*
 * Lists features in a settings screen. Each row shows the feature's title and a check icon that is
 * visible only while FeatureFlags reports the feature enabled; binding.secondaryView is hidden on
 * the row at the list's last index. The adapter owns the mutable features list: submitList
 * computes a DiffUtil diff before replacing the contents, then dispatches the changes so
 * RecyclerView can animate them. onCreateViewHolder inflates the row layout and resolves its
 * views, throwing if one is missing.
 */
package app.settings.features

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.collections.CollectionUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import features.FeatureDiffCallback
import databinding.ListItemBinding
import events.tracx.cyclehartstichting.R
import app.extensions.bindClick as clicks
import app.features.FeatureFlags
import nu.veldezo.event_core.feature.settings.feature.SettingsFeaturesFragment
import nu.veldezo.event_core.global.Feature
import settings.switches.FeatureClickHandler
import settings.switches.FeatureViewHolder
import androidx.viewbinding.ViewBindings

class FeatureAdapter : RecyclerView.Adapter<FeatureViewHolder>() {

    /**
     * Fixed to SettingsFeaturesFragment.FeatureClickAction; the constructor offers no way to
     * supply another handler.
     */
    val onFeatureClick: (Feature) -> Unit = SettingsFeaturesFragment.FeatureClickAction
    /**
     * Exposed to Java as a plain field; changing it directly bypasses the notifications that
     * submitList sends.
     */
    @JvmField val features = ArrayList<Feature>()

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        val enabled = FeatureFlags.isEnabled(feature)
        // Compared with CollectionUtils.lastIndex(features), so only the row at that index hides
        // secondaryView.
        val last = position == CollectionUtils.lastIndex(features)

        val binding = holder.binding
        binding.label.setText(feature.title)

        (binding.icon as ImageView).isGone = !enabled
        binding.secondaryView.isGone = last

        // The click is bound on every bind, so the handler is built with the holder and the
        // feature now at this position.
        holder.clicks(holder.itemView, FeatureClickHandler(holder, feature))
    }

    override fun getItemCount(): Int = features.size

    /** Replaces the features, animating the difference to the current ones (ObserverDispatcher kind 5). */
    fun submitList(list: List<Feature>) {
        // The diff is computed while features still holds the old list, and the callback gets the
        // adapter along with the new list.
        val diff = DiffUtil.calculateDiff(FeatureDiffCallback(this, list))
        features.clear()
        features.addAll(list)
        // Dispatched after the replacement, so getItemCount already reports the new size when
        // RecyclerView applies the updates.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_feature, parent, false)
        // Looks up each child view in turn; the first one missing is reported by its resource name.
        var missingId = R.id.check
        val check = ViewBindings.findChildViewById<View>(view, R.id.check) as ImageView?
        if (check != null) {
            // The layout's root must be a ConstraintLayout; it is passed to the binding twice.
            val layout = view as ConstraintLayout
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                if (title != null) {
                    return FeatureViewHolder(
                        binding = ListItemBinding(layout, check, layout, divider, title, 1),
                        onFeatureClick = FeatureHolderListener(this),
                    )
                }
            }
        }
        // Reached only when a lookup returned null; missingId then still holds the id of that
        // failed lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
