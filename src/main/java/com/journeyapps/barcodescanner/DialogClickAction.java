/*
 * Maps a dialog button press to one action chosen by kind: the target is cast to the fragment that
 * kind expects, and its view model is told to act. Kinds 1 and 4 return without calling dismiss;
 * every other kind only dismisses the dialog.
 */
package com.journeyapps.barcodescanner;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;

/**
 * A dialog button action, one per kind (the app's own class, kept under the name its callers
 * import). Kind 1: the confirmed reset of the event filter; kind 4: the confirmed disconnect of the start number.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // A target of any other type throws ClassCastException here, and the same holds for
            // kind 4.
            case 1:
                ((EventFilterBottomSheetFragment) target).getViewModel().onResetClicked();
                return;
            case 4:
                // The confirmed disconnect of the profile's start number.
                ((SettingsEditProfileStartNumberFragment) target).getViewModel().deleteStartNumber();
                return;
            default:
                dialog.dismiss();
        }
    }
}
