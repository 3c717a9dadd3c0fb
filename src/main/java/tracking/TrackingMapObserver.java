/*
 * Observes three kinds of data for the tracking map screen, chosen by the type code. Code 0
 * ignores the value and opens the tracking image overlay. Code 1 renders a TrackingState into the
 * start controls, the start button and the distance hint snackbar. Any other code takes the
 * tracking flag and shows or hides the participant pager, connecting or detaching its page
 * listener to match.
 */
package tracking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import java.time.Duration;

import app.event2.ActiveEventManager;
import app.event.ActionGlobalImageOverlayFragment;
import app.ui.TrackingSnackbar;
import app.ui.dispatch.ExtensionsKt;
import app.util.DateTimeUtilsKt;
import androidx.core.content.ContextCompat;
import app.coroutines.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import pager.ParticipantPagerAdapter;

public final class TrackingMapObserver implements Observer {
    public final int type;
    public final TrackingMapFragment fragment;

    public TrackingMapObserver(TrackingMapFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                {
                    TrackingMapFragment fragment = this.fragment;
                    NavController navController = fragment.getNavController();
                    ImageOverlayType overlayType = ImageOverlayType.TRACKING;
                    CoroutineLauncher.navigate(navController, new ActionGlobalImageOverlayFragment(overlayType));
                    return;
                }
            case 1:
                {
                    TrackingMapFragment fragment = this.fragment;
                    TrackingState state = (TrackingState) obj;
                    if (state.showStartButton) {
                        fragment.showStartControls();
                    } else {
                        fragment.hideStartControls();
                    }
                    Double distance = state.distanceToStart;
                    // An unknown distance becomes Double.MAX_VALUE, so nearStart is false without
                    // any null check.
                    double distanceValue = distance != null ? distance.doubleValue() : Double.MAX_VALUE;
                    Duration timeUntilStart = state.timeUntilStart;
                    // Example: with 5 seconds left, started is false; at zero or below it is true
                    // and the button is enabled. With a distance of 300 and the start open, the
                    // snackbar shows; at 200 it is dismissed.
                    boolean started = timeUntilStart.isZero() || timeUntilStart.isNegative();
                    boolean nearStart = distanceValue <= 250.0;
                    // The hint shows only when the start is open and a known distance exceeds 250.
                    if (started && state.distanceToStart != null && !nearStart) {
                        ((TrackingSnackbar) fragment.snackbar.getValue()).show();
                    } else {
                        ((TrackingSnackbar) fragment.snackbar.getValue()).dismiss();
                    }
                    Button startButton = fragment.getBinding().startButton;
                    startButton.setVisibility(state.showStartButton ? View.VISIBLE : View.GONE);
                    startButton.setEnabled(started);
                    // An enabled button takes the active event's primary tint, while a disabled
                    // one takes the muted background color.
                    startButton.setBackgroundTintList(startButton.isEnabled() ? ActiveEventManager.INSTANCE.primaryTint()
                            : ContextCompat.getColorStateList(fragment.requireContext(), R.color.color_on_background_60));
                    ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
                    int width;
                    // The disabled button shows a countdown, so it gets 120 dp rather than 100 dp.
                    if (startButton.isEnabled()) {
                        width = ExtensionsKt.dpToPx(100);
                    } else {
                        width = ExtensionsKt.dpToPx(120);
                    }
                    if (width != layoutParams.width) {
                        layoutParams.width = width;
                    }
                    // Enabled, it shows the start label; disabled, it shows the remaining time
                    // formatted from timeUntilStart.
                    startButton.setText(startButton.isEnabled() ? fragment.getString(R.string.gps_tracking_start_button)
                            : DateTimeUtilsKt.formatComponents(state.timeUntilStart, true, true, true, false, null));
                    // Unit 0 sets the size in pixels.
                    startButton.setTextSize(0,
                            startButton.isEnabled() ? startButton.getResources().getDimension(R.dimen.text)
                            : startButton.getResources().getDimension(R.dimen.text_label));
                    return;
                }
            default:
                {
                    TrackingMapFragment fragment = this.fragment;
                    Boolean isTracking = (Boolean) obj;
                    View participantPagerContainer = fragment.getBinding().participantPagerContainer;
                    // The pager stays visible only while tracking.
                    participantPagerContainer.setVisibility(!isTracking.booleanValue() ? View.GONE : View.VISIBLE);
                    if (Intrinsics.areEqual(isTracking, Boolean.TRUE)) {
                        ParticipantPagerAdapter pagerAdapter = fragment.pagerAdapter;
                        if (pagerAdapter != null) {
                            // A fresh PagerChangeListener is attached each time tracking becomes
                            // true.
                            pagerAdapter.setListener(new PagerChangeListener(fragment));
                        }
                    } else if (Intrinsics.areEqual(isTracking, Boolean.FALSE)) {
                        ParticipantPagerAdapter pagerAdapter = fragment.pagerAdapter;
                        if (pagerAdapter != null) {
                            // Detaching the listener when tracking stops keeps page changes from
                            // acting on a stopped session.
                            pagerAdapter.setListener(null);
                        }
                    }
                    return;
                }
        }
    }
}
