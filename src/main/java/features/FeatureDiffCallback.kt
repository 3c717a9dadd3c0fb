/*
 * DiffUtil callback between the adapter's features, read live, and a new list. Items and contents
 * use the same equality, so a changed feature counts as a removal plus an insertion, never as a
 * change in place.
 */
package features

import androidx.recyclerview.widget.DiffUtil
import app.settings.features.FeatureAdapter
import nu.veldezo.event_core.global.Feature

/**
 * Compares the adapter's current features with [newFeatures]; it must run before the adapter's
 * list is replaced.
 */
class FeatureDiffCallback(
    private val adapter: FeatureAdapter,
    private val newFeatures: List<Feature>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.features.size

    override fun getNewListSize(): Int = newFeatures.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.features[oldItemPosition] == newFeatures[newItemPosition]

    /**
     * Example: [A, B] to [A, B2] with B != B2 gives one removal and one insertion.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
