/*
 * Handles the start and stop buttons of the tracking map screen. Code 0 clears the selection and
 * asks for permissions, and any other code asks the user to confirm before tracking stops.
 */
package tracking;

import android.view.View;

import app.dialog.AlertBuilder;
import app.profile.setup.DialogActionListener;
import events.tracx.cyclehartstichting.R;

import kotlin.jvm.internal.Intrinsics;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import permissions.PermissionUtils;

public final class TrackingStopClickListener implements View.OnClickListener {
    public final int type;
    public final TrackingMapFragment fragment;

    public TrackingStopClickListener(TrackingMapFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    TrackingMapFragment fragment = this.fragment;
                    // The selection is cleared before the permission check, so it is cleared even
                    // if permission is then refused.
                    fragment.getViewModel().setSelection(null);
                    // PermissionCallback receives the fragment and carries on once the permission
                    // check completes.
                    PermissionUtils.Companion.withPermissions(fragment.requireContext(), new PermissionCallback(fragment));
                    return;
                }
            default:
                {
                    TrackingMapFragment fragment = this.fragment;
                    // The stop dialog appears only while tracking is exactly TRUE; an unset or
                    // FALSE value ignores the click.
                    if (Intrinsics.areEqual(fragment.getViewModel().isTracking.getValue(), Boolean.TRUE)) {
                        AlertBuilder builder = new AlertBuilder(fragment.requireContext(), 0);
                        builder.setTitle(R.string.stop_gps_dialog_title);
                        builder.setMessage(R.string.stop_gps_dialog_message);
                        // Cancel has no listener and only closes the dialog.
                        builder.setNegativeButton(R.string.general_cancel);
                        // The finish action goes to DialogActionListener with code 2 for this
                        // fragment.
                        builder.setPositiveButton(R.string.general_finish, new DialogActionListener(fragment, 2));
                        builder.show();
                    }
                    return;
                }
        }
    }
}
