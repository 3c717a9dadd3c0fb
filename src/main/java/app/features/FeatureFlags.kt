/*
 * Keeps the enabled features in one volatile set. The set is replaced and never changed in place,
 * so readers on any thread see a whole set. The bind helpers read it once, when called, so a view
 * bound before setFeatures or toggle does not follow later changes.
 */
package app.features

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.global.Feature

/**
 * The features the selected event switches on; set when an event is selected.
 */
object FeatureFlags {

    @Volatile
    private var enabled: Set<Feature> = emptySet()

    fun isEnabled(feature: Feature): Boolean = feature in enabled

    fun setFeatures(features: List<Feature>?) {
        // Null clears every feature, and duplicates in the list collapse into one entry.
        enabled = features.orEmpty().toSet()
    }

    /** Switches [feature] on or off for this run of the app (the settings' features screen). */
    fun toggle(feature: Feature) {
        // Builds a new set each time, so toggling the same feature twice restores the start.
        enabled = if (feature in enabled) enabled - feature else enabled + feature
    }
}

/**
 * Shows this view only while every feature of [requires] is on, and then hands it to [listener]
 * to set up (a click listener, its state). With [enableUser] the view also takes input only while
 * shown. Applied once, at the time of the call.
 */
fun <V : View> V.bindFeature(requires: Array<Feature>, enableUser: Boolean, listener: V.() -> Unit) {
    // An empty requires array counts as all on, so the view is shown.
    val on = requires.all { FeatureFlags.isEnabled(it) }
    isVisible = on
    // Without enableUser, a hidden view keeps whatever enabled state it had.
    if (enableUser) isEnabled = on
    if (on) listener()
}

/**
 * Shows this view while [feature] is on, or, with [invertValue], while it is off; [listener] then
 * sets it up.
 */
fun <V : View> V.bindFeature(feature: Feature, invertValue: Boolean = false, listener: V.() -> Unit) {
    // For example, a feature that is on with invertValue true gives false, so the view is hidden.
    val shown = FeatureFlags.isEnabled(feature) != invertValue
    isVisible = shown
    if (shown) listener()
}

/**
 * [bindFeature] for callers that pass the view in (the Java ones among them).
 */
object FeatureGate {
    @JvmStatic
    fun <V : View> bind(view: V, requires: Array<Feature>, enableUser: Boolean, listener: (V) -> Unit) =
        view.bindFeature(requires, enableUser, listener)
}

/** See [FeatureGate.bind]. */
fun <V : View> bindFeatureVisibility(view: V, requires: Array<Feature>, enableUser: Boolean, listener: (V) -> Unit) =
    FeatureGate.bind(view, requires, enableUser, listener)
