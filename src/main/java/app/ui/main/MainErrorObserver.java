/*
 * Reacts to emissions from the main activity, using the kind number fixed at construction. Kind 0
 * handles network errors. A circuit-breaker error opens a dedicated dialog through the nav
 * controller, and any other error with a message shows that message in the activity's snackbar.
 * Every other kind takes a Participant and navigates to the directions that participant provides.
 */
package app.ui.main;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.shared.data.model.NetworkError;

import app.ui.Snackbar;
import app.coroutines.CoroutineLauncher;
import errors.ErrorHandler;
import androidx.navigation.NavController;

public final class MainErrorObserver implements Observer {

    /**
     * 0 selects the error branch. Any other value selects the participant-navigation branch.
     */
    public final int kind;
    public final MainActivity activity;


    public MainErrorObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String message;
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                NetworkError networkError = (NetworkError) obj;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(networkError, "error");
                // The circuit-breaker check comes first. Such errors open the dialog and never
                // reach the snackbar, even when they have a message.
                if (ErrorHandler.INSTANCE.isCircuitBreakerError(networkError)) {
                    NavController navigationController = mainActivity.getNavController();
                    CoroutineLauncher.navigate(R.id.action_global_circuitBreakerDialogFragment, navigationController);
                    return;
                } else if ((message = networkError.getErrorMessage(mainActivity)) != null) {
                    Snackbar snackbar = (Snackbar) mainActivity.snackbarHolder.getValue();
                    snackbar.setMessage(message);
                    snackbar.show();
                    return;
                } else {
                    return;
                }
            default:
                MainActivity mainActivity2 = this.activity;
                Participant participant = (Participant) obj;
                int defaultValue2 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");

                NavController navController = mainActivity2.getNavController();
                // The destination comes entirely from the participant's own directions. A null
                // participant fails when getDirections is called.
                CoroutineLauncher.navigate(navController, participant.getDirections());

                return;
        }
    }
}
