/*
 * View binding for the notifications step of profile setup. inflate delegates to bind, which finds
 * the two required rows and wraps each in a CountryItemBinding. If a row is missing, bind throws
 * naming its id. updates is the same object as liveTrackingUpdates.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import ui.layout.CountryItemBinding;

/**
 * Binding of R.layout.profile_setup_notifications.
 */
public final class ProfileSetupNotificationsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CountryItemBinding generalUpdates;

  public final CountryItemBinding liveTrackingUpdates;

  /** The same view as {@link #liveTrackingUpdates}, under the name some callers use. */
  public final CountryItemBinding updates;

  private ProfileSetupNotificationsBinding(LinearLayout rootView, CountryItemBinding generalUpdates, CountryItemBinding liveTrackingUpdates, CountryItemBinding updates) {
    this.rootView = rootView;
    this.generalUpdates = generalUpdates;
    this.liveTrackingUpdates = liveTrackingUpdates;
    this.updates = updates;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileSetupNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileSetupNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params still apply, then added by hand if
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_setup_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileSetupNotificationsBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id holding the missing view's id. For example, if
    // generalUpdates is found but liveTrackingUpdates is not, the message names
    // liveTrackingUpdates.
    missingId: {
      id = R.id.generalUpdates;
      View generalUpdates_ = ViewBindings.findChildViewById(rootView, id);
      if (generalUpdates_ == null) {
        break missingId;
      }
      CountryItemBinding generalUpdates = CountryItemBinding.bind(generalUpdates_);
      id = R.id.liveTrackingUpdates;
      View liveTrackingUpdates_ = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackingUpdates_ == null) {
        break missingId;
      }
      CountryItemBinding liveTrackingUpdates = CountryItemBinding.bind(liveTrackingUpdates_);
      // The root must be a LinearLayout or the cast throws. The same binding is passed twice, so
      // updates aliases liveTrackingUpdates.
      return new ProfileSetupNotificationsBinding((LinearLayout) rootView, generalUpdates, liveTrackingUpdates, liveTrackingUpdates);
    }
    // The full resource name makes the message say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
