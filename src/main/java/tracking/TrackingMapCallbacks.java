/*
 * Serves as the tracking map screen's callback for a permission request result and for its toolbar
 * menu. After a permission result it checks the current permission state again, ignoring the
 * result object, and only then builds the pager and starts tracking. Menu clicks close the screen,
 * or log an analytics event and open the race list or race details.
 */
package tracking;

import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;

import events.tracx.cyclehartstichting.R;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;
import app.coroutines.CoroutineLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import permissions.PermissionUtils;

public final class TrackingMapCallbacks implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
    public final TrackingMapFragment fragment;

    public TrackingMapCallbacks(TrackingMapFragment trackingMapFragment) {
        this.fragment = trackingMapFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        TrackingMapFragment fragment = this.fragment;
        // Tracking starts only if the permissions are actually held now; a denial leaves the
        // screen unchanged.
        if (PermissionUtils.Companion.hasPermissions(fragment.requireContext())) {
            fragment.setupPager(fragment.pagerAdapter);
            // False marks this start as coming from the permission flow, unlike the start button,
            // which passes true.
            fragment.getViewModel().startTracking(false);
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TrackingMapFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.close) {
            fragment.getNavController().navigateUp();
        } else {
            // Used when no race is selected.
            long noRaceId = -1L;
            if (itemId == R.id.race_select) {
                fragment.getViewModel().analytics.tracker.log(
                        new AnalyticsEvent("live_tracking_click_select_race", new AnalyticsParams.Basic(0L, 3)));
                NavController navController = fragment.getNavController();
                Race race = (Race) fragment.getViewModel().race.getValue();
                // With no race loaded the destination receives -1.
                long raceId = race != null ? race.id : noRaceId;
                CoroutineLauncher.navigate(navController, new ActionTrackingMapToRaceList(raceId));
            } else if (itemId == R.id.race_detail) {
                fragment.getViewModel().analytics.tracker.log(
                        new AnalyticsEvent("live_tracking_click_race_info", new AnalyticsParams.Basic(0L, 3)));
                NavController navController = fragment.getNavController();
                Race race = (Race) fragment.getViewModel().race.getValue();
                long raceId = race != null ? race.id : noRaceId;
                CoroutineLauncher.navigate(navController, new ActionTrackingMapToRaceDetail(raceId));
                // Clears the fragment's cached state after leaving for race details.
                fragment.cachedState = null;
            }
        }
        // Every item, including ids not matched above, reports the click as handled.
        return true;
    }
}
