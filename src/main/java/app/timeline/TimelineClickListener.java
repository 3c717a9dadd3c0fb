/*
 * Handles two clicks on the timeline screen, chosen by actionId. Id 0 switches event: it logs an
 * analytics event and cancels the timeline view model's coroutines. It then clears each top-level
 * destination from the back stack, resets the config bridge and navigates to the event list. Any
 * other id only navigates to favorites.
 */
package app.timeline;

import android.view.View;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;


import java.util.Iterator;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;
import app.config.ConfigBridge;
import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.feature.timeline.TimelineFragment;

public final class TimelineClickListener implements View.OnClickListener {

    private final int actionId;

    private final TimelineFragment fragment;

    public TimelineClickListener(TimelineFragment fragment, int actionId) {

        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(actionId) {
            case 0: {
                TimelineFragment timelineFragment = fragment;
                Intrinsics.checkNotNullParameter(timelineFragment, "this$0");
                timelineFragment.getTimelineViewModel().analytics.tracker.track(new AnalyticsEvent("timeline_click_event_switch", AnalyticsParams.EventSwitch.INSTANCE));
                // Cancelling the scope stops the view model's running coroutines; anything
                // launched later in the same scope is cancelled at once, so this view model cannot
                // load again afterward.
                kotlinx.coroutines.CoroutineScopeKt.cancel(ViewModelKt.getViewModelScope(timelineFragment.getTimelineViewModel()), (java.util.concurrent.CancellationException) null);

                // For each top-level id, popBackStack(id, false) pops down to that destination and
                // keeps it, returning true only if the destination was on the stack; the second
                // pop then removes it as well. With a stack of home, timeline, detail and timeline
                // being top-level, the first call leaves home, timeline and the second leaves
                // home.
                Iterator<?> iterator = timelineFragment.topLevelDestinations.iterator();
                androidx.navigation.NavController navigationController = timelineFragment.getNavController();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    // Each element is cast to Number, so the collection must hold boxed integers.
                    if (navigationController.popBackStack(((Number) next).intValue(), false)) {
                        navigationController.popBackStack();
                    }
                }

                androidx.navigation.NavController controller = timelineFragment.getNavController();
                ConfigBridge configBridge = timelineFragment.configBridge;
                if (configBridge == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("configBridge");
                    throw null;
                }
                // The reset comes after the back stack is cleared; an uninitialised bridge throws
                // here, which stops the switch with the stack already popped and no navigation
                // made.
                configBridge.reset();

                CoroutineLauncher.navigate(controller, new androidx.navigation.ActionOnlyNavDirections(R.id.action_timeline_to_eventsListFragment));
                return;
            }
            default: {
                TimelineFragment timelineFragment = fragment;
                Intrinsics.checkNotNullParameter(timelineFragment, "this$0");
                CoroutineLauncher.navigate(R.id.action_timeline_to_favoritesFragment, timelineFragment.getNavController());
            }
        }
    }
}
