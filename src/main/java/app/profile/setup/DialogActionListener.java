/*
 * One class serves several confirmation dialogs: the kind picks which screen target is cast to and
 * which view model call runs when the positive button is pressed. The target must match the kind:
 * kind 1 expects the start number sheet and any other kind expects the tracking map, otherwise the
 * cast throws ClassCastException.
 */
package app.profile.setup;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * The positive button of a confirmation dialog; the kind selects the screen and what is confirmed.
 * Kind 1: disconnecting the start number from the profile. Kind 2: stopping my GPS tracking.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) target;
                fragment.getStartNumberViewModel().disconnect();
                return;
            }
            // Kind 2 and every unknown kind share this branch, so any kind other than 1 stops
            // tracking.
            case 2:
            default: {
                TrackingMapFragment fragment = (TrackingMapFragment) target;
                fragment.getViewModel().stopTracking();
                return;
            }
        }
    }
}
