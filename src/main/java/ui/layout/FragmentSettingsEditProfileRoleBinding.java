/*
 * Gives typed access to the views of the fragment_settings_edit_profile_role layout, including a
 * nested binding for an included sub-layout. inflate builds the view tree and delegates to bind.
 * bind checks back, loader and saveButton, then finds the toggleContainer root and wraps it with
 * ToggleContainerRoleBinding.bind. The top-level binding is created only after all four lookups
 * succeed.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import databinding.ToggleContainerRoleBinding;

/**
 * Binding of R.layout.fragment_settings_edit_profile_role.
 */
public final class FragmentSettingsEditProfileRoleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final MaterialButton saveButton;

  /**
   * Holds a nested binding rather than a view, so the included layout's own children are reached
   * through this object. Its root view is the child found under R.id.toggleContainer.
   */
  public final ToggleContainerRoleBinding toggleContainer;

  private FragmentSettingsEditProfileRoleBinding(LinearLayout rootView, ImageView back, ProgressBar loader, MaterialButton saveButton, ToggleContainerRoleBinding toggleContainer) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.toggleContainer = toggleContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileRoleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand only when asked. A null parent is allowed
   * only when attachToParent is false.
   */
  public static FragmentSettingsEditProfileRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileRoleBinding bind(View rootView) {
    int id;
    // Lookups run in declaration order, and id is reassigned before each one so the failure branch
    // knows which view was absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.toggleContainer;
      // The lookup uses a plain View type because the result is only handed to
      // ToggleContainerRoleBinding.bind. The null check here covers the included root, not its
      // children.
      View toggleContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer_ == null) {
        break missingId;
      }
      ToggleContainerRoleBinding toggleContainer = ToggleContainerRoleBinding.bind(toggleContainer_);
      return new FragmentSettingsEditProfileRoleBinding((LinearLayout) rootView, back, loader, saveButton, toggleContainer);
    }
    // Turns the id left over from the failed lookup into a resource name and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
