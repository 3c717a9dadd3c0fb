package com.journeyapps.barcodescanner;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * A date picker's cancel listener, an R8-merged lambda placed in this package: kind 1 runs the
 * target callback (a Function0) when there is one; the filter's date picker passes none, so
 * cancelling only closes the picker.
 */
public final class e_2 implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.kind) {
            default:
                if (this.target instanceof Function0) {
                    ((Function0<?>) this.target).invoke();
                }
        }
    }
}
