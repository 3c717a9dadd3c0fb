/*
 * Handles two clicks on the tracking map: code 0 logs a favorites click and opens the favorites
 * screen, and any other code starts tracking.
 */
package tracking;

import android.view.View;
import app.coroutines.CoroutineLauncher;

import events.tracx.cyclehartstichting.R;

import kotlin.jvm.internal.Intrinsics;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingMapClickListener implements View.OnClickListener {
    public final int type;
    public final TrackingMapFragment fragment;

    public TrackingMapClickListener(TrackingMapFragment trackingMapFragment, int type) {
        this.type = type;
        this.fragment = trackingMapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    TrackingMapFragment fragment = this.fragment;
                    fragment.getViewModel().analytics.logFavoritesClick();
                    CoroutineLauncher.navigate(R.id.action_tracking_map_to_favoritesFragment, fragment.getNavController());
                    return;
                }
            default:
                {
                    TrackingMapFragment fragment = this.fragment;
                    // areEqual tolerates null, so tracking starts only when the value is exactly
                    // FALSE; an unset or TRUE value does nothing.
                    if (Intrinsics.areEqual(fragment.getViewModel().isTracking.getValue(), Boolean.FALSE)) {
                        fragment.getViewModel().startTracking(true);
                    }
                    return;
                }
        }
    }
}
