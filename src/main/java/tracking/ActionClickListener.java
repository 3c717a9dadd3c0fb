/*
 * Routes a click to one of seven screens, picked by the type code given with the target. Each code
 * casts the target to a single fixed class, so pairing a code with the wrong target throws
 * ClassCastException on the first click. Codes 2 to 5 forward the click to their screen's view
 * model, while the other codes act directly on the target.
 */
package tracking;

import android.app.Activity;
import app.coroutines.CoroutineLauncher;
import android.view.View;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.successmodal.SuccessModalActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Records the favorites click in analytics before leaving the map for the favorites
            // screen.
            case 0:
                {
                    TrackingMapFragment fragment = (TrackingMapFragment) this.target;
                    fragment.getViewModel().analytics.logFavoritesClick();
                    CoroutineLauncher.navigate(R.id.action_tracking_map_to_favoritesFragment, fragment.getNavController());
                    return;
                }
            case 1:
                {
                    VeldezoImageFragment fragment = (VeldezoImageFragment) this.target;
                    // Publishes the click through observable state instead of calling a handler,
                    // so observers of buttonClicked react to it.
                    fragment.getViewModel().buttonClicked.setValue(Boolean.TRUE);
                    return;
                }
            case 2:
                {
                    MaterialLoginFragment fragment = (MaterialLoginFragment) this.target;
                    fragment.getViewModel().onButtonClick();
                    return;
                }
            case 3:
                {
                    VeldezoLoginFragment fragment = (VeldezoLoginFragment) this.target;
                    fragment.getViewModel().onButtonClick();
                    return;
                }
            case 4:
                {
                    MaterialForgotPasswordFragment fragment = (MaterialForgotPasswordFragment) this.target;
                    fragment.getViewModel().onButtonClick();
                    return;
                }
            case 5:
                {
                    MaterialRegisterFragment fragment = (MaterialRegisterFragment) this.target;
                    fragment.getViewModel().onButtonClick();
                    return;
                }
            // Every code outside 0 to 5 lands here and closes the success modal.
            default:
                {
                    Activity activity = (SuccessModalActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
