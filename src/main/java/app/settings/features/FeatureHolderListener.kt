/*
 * Forwards a feature row's click to the adapter that owns the rows, as a plain function object the
 * row can call.
 */
package app.settings.features

import nu.veldezo.event_core.global.Feature

/** A row's click callback: the adapter's [FeatureAdapter.onFeatureClick]. */
class FeatureHolderListener(private val adapter: FeatureAdapter) : (Feature) -> Unit {
    override fun invoke(feature: Feature) = adapter.onFeatureClick(feature)
}
