/*
 * Gives typed access to the title, the role toggle container and the next button of the role
 * profile-setup layout. Both inflate overloads inflate the layout without attaching it and then
 * call bind. bind finds the children in order, wraps the toggle container in a
 * ToggleContainerRoleBinding and returns the instance. An absent child ends the lookup with a
 * NullPointerException that names its resource.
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

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_setup_role.
 */
public final class FragmentProfileSetupRoleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ToggleContainerRoleBinding toggleContainer;

  public final EventButton nextButton;

  /** The same view as {@link #nextButton}, under the name some callers use. */
  public final EventButton continueButton;

  private FragmentProfileSetupRoleBinding(LinearLayout rootView, TextView title, ToggleContainerRoleBinding toggleContainer, EventButton nextButton, EventButton continueButton) {
    this.rootView = rootView;
    this.title = title;
    this.toggleContainer = toggleContainer;
    this.nextButton = nextButton;
    this.continueButton = continueButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSetupRoleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent with a null parent fails at addView. The no-parent overload is therefore the
   * one to use when no container exists.
   */
  public static FragmentProfileSetupRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setup_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupRoleBinding bind(View rootView) {
    int id;
    // The labelled block lets any absent view jump to one shared error path, with id still holding
    // the id of the view that was searched last. For example, if nextButton is absent, the message
    // names the nextButton resource.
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
      // ToggleContainerRoleBinding.bind runs its own lookups on this subtree before the next
      // button is searched for.
      ToggleContainerRoleBinding toggleContainer = ToggleContainerRoleBinding.bind(toggleContainer_);
      id = R.id.nextButton;
      EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // nextButton is passed twice, once for itself and once for continueButton. The root is cast
      // to LinearLayout, so another root type throws ClassCastException.
      return new FragmentProfileSetupRoleBinding((LinearLayout) rootView, title, toggleContainer, nextButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
