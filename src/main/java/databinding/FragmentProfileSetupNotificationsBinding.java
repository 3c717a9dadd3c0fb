/*
 * Holds typed references to the title, the toggle container and the next button of the
 * notifications profile-setup layout, so callers never search the view tree themselves. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child in a
 * fixed order, wraps the toggle container in its own nested binding and builds the instance. The
 * first absent child stops the lookup, and its resource name is reported in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import layout.ProfileSetupNotificationsBinding;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_setup_notifications.
 */
public final class FragmentProfileSetupNotificationsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ProfileSetupNotificationsBinding toggleContainer;

  public final EventButton nextButton;

  /** The same view as {@link #toggleContainer}, under the name some callers use. */
  public final ProfileSetupNotificationsBinding notifications;

  private FragmentProfileSetupNotificationsBinding(LinearLayout rootView, TextView title, ProfileSetupNotificationsBinding toggleContainer, EventButton nextButton, ProfileSetupNotificationsBinding notifications) {
    this.rootView = rootView;
    this.title = title;
    this.toggleContainer = toggleContainer;
    this.nextButton = nextButton;
    this.notifications = notifications;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSetupNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only gives the inflater layout parameters, because the attach flag passed to it is
   * always false. Attaching is done afterwards by addView, so parent must be non-null whenever
   * attachToParent is true.
   */
  public static FragmentProfileSetupNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setup_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupNotificationsBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was
    // absent. For example, with title present and toggleContainer absent, the exception names the
    // toggleContainer resource and nextButton is never searched for.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toggleContainer;
      View toggleContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer_ == null) {
        break missingId;
      }
      // The toggle container is wrapped as soon as it is found, before the next button is looked
      // up.
      ProfileSetupNotificationsBinding toggleContainer = ProfileSetupNotificationsBinding.bind(toggleContainer_);
      id = R.id.nextButton;
      EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException, but only after all three children were found.
      return new FragmentProfileSetupNotificationsBinding((LinearLayout) rootView, title, toggleContainer, nextButton, toggleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
