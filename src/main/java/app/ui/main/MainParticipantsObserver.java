/*
 * Observes data for the main activity, with the branch chosen by the kind number fixed at
 * construction. Kind 0 receives the participant list and asks the in-app review delegate for a
 * review when at least one participant has a result. Every other kind navigates to profile setup
 * whenever a Boolean is emitted.
 */
package app.ui.main;

import androidx.lifecycle.Observer;
import app.coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;

import events.tracx.cyclehartstichting.R;

import java.util.Iterator;
import java.util.List;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.main.MainActivity;

import app.actions.InAppReviewDelegate;

public final class MainParticipantsObserver implements Observer {

    /**
     * 0 selects the participant-list branch. Any other value selects the profile-setup branch.
     */
    public final int kind;
    public final MainActivity activity;


    public MainParticipantsObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity;
        switch (kind) {
            case 0:
                mainActivity = this.activity;
                List<Participant> list = (List) obj;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "participants");
                // A review is requested once any participant has a result
                boolean hasResult = false;
                // An empty list skips the scan, so hasResult stays false and no review is
                // requested.
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // The scan stops at the first participant with a non-null result. For
                        // example, in a list of three where only the second has a result, the
                        // third is never checked.
                        if (((Participant) it.next()).result != null) {
                            hasResult = true;
                            break;
                        }
                    }
                }
                if (hasResult) {
                    InAppReviewDelegate inAppReviewDelegate = mainActivity.inAppReviewDelegate;
                    // The delegate is a late-initialized property. If it is requested before being
                    // set, this throws instead of silently skipping the review.
                    if (inAppReviewDelegate == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inAppReviewDelegate");
                        throw null;
                    }
                    inAppReviewDelegate.requestReview();
                }
                return;
            default:
                mainActivity = this.activity;
                Boolean bool = (Boolean) obj;
                int defaultValue2 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Navigation happens on every emission, whatever the Boolean's value.
                CoroutineLauncher.navigate(R.id.action_global_profileSetupFragment, mainActivity.getNavController());
                return;
        }
    }
}
