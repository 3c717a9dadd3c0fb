/*
 * Holds typed references to the views of the Material change-password screen. inflate builds the
 * layout and calls bind. bind looks up each required id under the ScrollView root in a fixed order
 * and stops at the first one that is absent. passwordLayout is filled with the newPassword view,
 * so both fields always point at one TextInputLayout.
 */
package nu.veldezo.sportid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_material_change_password.
 */
public final class FragmentMaterialChangePasswordBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ImageView back;

  public final TextView title;

  public final TextInputLayout currentPassword;

  public final TextInputEditText currentPasswordInput;

  public final TextInputLayout newPassword;

  public final TextInputEditText newPasswordInput;

  public final MaterialButton saveButton;

  public final ProgressBar saveButtonProgress;

  /** The same view as {@link #newPassword}, under the name some callers use. */
  public final TextInputLayout passwordLayout;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentMaterialChangePasswordBinding(ScrollView rootView, ImageView back, TextView title, TextInputLayout currentPassword, TextInputEditText currentPasswordInput, TextInputLayout newPassword, TextInputEditText newPasswordInput, MaterialButton saveButton, ProgressBar saveButtonProgress, TextInputLayout passwordLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.currentPassword = currentPassword;
    this.currentPasswordInput = currentPasswordInput;
    this.newPassword = newPassword;
    this.newPasswordInput = newPasswordInput;
    this.saveButton = saveButton;
    this.saveButtonProgress = saveButtonProgress;
    this.passwordLayout = passwordLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentMaterialChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent's layout params but without attaching. The addView below attaches only on
   * request, and a null parent works only when attachToParent is false.
   */
  public static FragmentMaterialChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMaterialChangePasswordBinding bind(View rootView) {
    // Holds the id being looked up, so the error path after the block can name it.
    int id;
    // Each lookup that returns null breaks out of this labeled block; reaching the return below
    // means every view was found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.currentPassword;
      TextInputLayout currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }
      id = R.id.currentPasswordInput;
      // The input is looked up on its own, anywhere under the root, not through the
      // currentPassword layout.
      TextInputEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }
      id = R.id.newPassword;
      TextInputLayout newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      id = R.id.newPasswordInput;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }
      // Lookups run in this order, so the first missing id wins: a layout lacking both saveButton
      // and saveButtonProgress reports saveButton.
      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.saveButtonProgress;
      ProgressBar saveButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonProgress == null) {
        break missingId;
      }
      // The cast needs a ScrollView root; newPassword is passed a second time to fill
      // passwordLayout.
      return new FragmentMaterialChangePasswordBinding((ScrollView) rootView, back, title, currentPassword, currentPasswordInput, newPassword, newPasswordInput, saveButton, saveButtonProgress, newPassword);
    }
    // Turns the numeric id into its resource name in package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
