/*
 * One listener class serves several stacked dialog buttons, told apart by kind. The target is cast
 * to the AlertBuilder and the arg to the AlertDialog, so callers must pass those types in that
 * order. Otherwise onClick throws ClassCastException.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The stacked buttons of an AlertBuilder dialog: kind 1 runs the first button's listener, kind 2
 * the second's; any other kind the positive one. The dialog is dismissed afterwards either way.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public OverlayClickListener(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View v) {
        AlertBuilder builder = (AlertBuilder) this.target;
        AlertDialog dialog = (AlertDialog) this.arg;
        DialogInterface.OnClickListener listener;
        int which;
        // For example, kind 2 calls the second button's listener with BUTTON_NEUTRAL. Kind 0, or
        // any unknown kind, calls positiveListener with BUTTON_POSITIVE.
        switch (this.kind) {
            case 1:
                listener = builder.button1Listener;
                which = DialogInterface.BUTTON_POSITIVE;
                break;
            case 2:
                listener = builder.button2Listener;
                which = DialogInterface.BUTTON_NEUTRAL;
                break;
            default:
                listener = builder.positiveListener;
                which = DialogInterface.BUTTON_POSITIVE;
                break;
        }
        // A button with no listener still closes the dialog.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        dialog.dismiss();
    }
}
