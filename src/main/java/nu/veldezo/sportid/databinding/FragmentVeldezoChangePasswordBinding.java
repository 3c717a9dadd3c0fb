/*
 * Typed references to the Veldezo-style change-password screen, whose inputs are VeldezoInput
 * views under a LinearLayout root. bind resolves every required id in a fixed order and throws on
 * the first absent one, naming it. inputField receives the newPassword view, so both names reach
 * the same object.
 */
package nu.veldezo.sportid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.shared.components.VeldezoInput;

/**
 * Binding of R.layout.fragment_veldezo_change_password.
 */
public final class FragmentVeldezoChangePasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView title;

  public final VeldezoInput currentPassword;

  public final VeldezoInput newPassword;

  public final MaterialButton saveButton;

  public final ProgressBar saveButtonProgress;

  /** The same view as {@link #newPassword}, under the name some callers use. */
  public final VeldezoInput inputField;

  /**
   * Private; only bind creates instances, once every required view is found.
   */
  private FragmentVeldezoChangePasswordBinding(LinearLayout rootView, ImageView back, TextView title, VeldezoInput currentPassword, VeldezoInput newPassword, MaterialButton saveButton, ProgressBar saveButtonProgress, VeldezoInput inputField) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.saveButton = saveButton;
    this.saveButtonProgress = saveButtonProgress;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVeldezoChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only. The view is attached afterwards on request, so parent may
   * be null only when attachToParent is false.
   */
  public static FragmentVeldezoChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_veldezo_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVeldezoChangePasswordBinding bind(View rootView) {
    // The id of the lookup in progress, kept so the failure message can name it.
    int id;
    // Any null lookup breaks out to the throw after this block; the return inside runs only when
    // all six views exist.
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
      VeldezoInput currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }
      id = R.id.newPassword;
      VeldezoInput newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      // Checked in order: if saveButton and saveButtonProgress were both absent, saveButton is
      // reported because it comes first.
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
      // Requires a LinearLayout root. newPassword appears twice, the second time as inputField.
      return new FragmentVeldezoChangePasswordBinding((LinearLayout) rootView, back, title, currentPassword, newPassword, saveButton, saveButtonProgress, newPassword);
    }
    // Gives the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
