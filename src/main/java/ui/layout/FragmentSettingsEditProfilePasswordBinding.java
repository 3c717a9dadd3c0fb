/*
 * Gives typed access to the views of the fragment_settings_edit_profile_password layout. inflate
 * builds the view tree and hands its root to bind; bind may also be called on a root inflated
 * elsewhere. bind resolves back, loader, saveButton and the two password inputs in that order. It
 * fails with an exception naming the first id it cannot find, so a caller never receives a partly
 * filled binding.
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

import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_edit_profile_password.
 */
public final class FragmentSettingsEditProfilePasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final MaterialButton saveButton;

  public final EventInput currentPassword;

  public final EventInput newPassword;

  /** The same view as {@link #newPassword}, under the name some callers use. */
  public final EventInput passwordInput;

  /**
   * bind passes the same EventInput for newPassword and passwordInput, while currentPassword has
   * no second name.
   */
  private FragmentSettingsEditProfilePasswordBinding(LinearLayout rootView, ImageView back, ProgressBar loader, MaterialButton saveButton, EventInput currentPassword, EventInput newPassword, EventInput passwordInput) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.passwordInput = passwordInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfilePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. When attachToParent is true the root is added afterwards
   * with addView, which requires a non-null parent.
   */
  public static FragmentSettingsEditProfilePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfilePasswordBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before it runs, so whichever check breaks first decides which
    // resource name appears in the exception.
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
      id = R.id.currentPassword;
      EventInput currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }
      id = R.id.newPassword;
      EventInput newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      // newPassword is given for both the newPassword and passwordInput parameters.
      return new FragmentSettingsEditProfilePasswordBinding((LinearLayout) rootView, back, loader, saveButton, currentPassword, newPassword, newPassword);
    }
    // This line only runs after a failed lookup. It converts the id to its resource name and then
    // throws, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
