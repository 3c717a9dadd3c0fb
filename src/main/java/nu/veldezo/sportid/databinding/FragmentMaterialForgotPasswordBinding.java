/*
 * Holds typed references to the Material forgot-password screen. inflate builds the layout and
 * hands it to bind. bind resolves each required id under the ScrollView root in turn and throws on
 * the first one missing. No view here is exposed under a second name.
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
 * Binding of R.layout.fragment_material_forgot_password.
 */
public final class FragmentMaterialForgotPasswordBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ImageView back;

  public final TextView title;

  public final TextInputLayout email;

  public final TextInputEditText emailInput;

  public final MaterialButton resetButton;

  public final ProgressBar resetProgress;

  /**
   * Private; bind is the only way in, and it calls this only once every view is found.
   */
  private FragmentMaterialForgotPasswordBinding(ScrollView rootView, ImageView back, TextView title, TextInputLayout email, TextInputEditText emailInput, MaterialButton resetButton, ProgressBar resetProgress) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.email = email;
    this.emailInput = emailInput;
    this.resetButton = resetButton;
    this.resetProgress = resetProgress;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentMaterialForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates using parent only for layout params. The view is attached below when attachToParent
   * is true, and parent must then be non-null.
   */
  public static FragmentMaterialForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_material_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMaterialForgotPasswordBinding bind(View rootView) {
    // Tracks the id of the current lookup, so the message after the block can report it.
    int id;
    // A null lookup breaks out of this block to the throw below; falling through to the return
    // means all six views exist.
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
      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      // Order decides the report: if resetButton and resetProgress were both absent, resetButton
      // is named, because it is checked first.
      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.resetProgress;
      ProgressBar resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }
      // The root must be a ScrollView, else this cast throws ClassCastException.
      return new FragmentMaterialForgotPasswordBinding((ScrollView) rootView, back, title, email, emailInput, resetButton, resetProgress);
    }
    // Resolves the failing id to its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
