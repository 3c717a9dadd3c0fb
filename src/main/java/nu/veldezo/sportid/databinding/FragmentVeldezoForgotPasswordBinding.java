/*
 * Typed references to the Veldezo-style forgot-password screen, built on a LinearLayout root with
 * a VeldezoInput for the email. bind finds each required id in order and throws on the first gap.
 * inputField is handed the email view, so the two fields share one object.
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
 * Binding of R.layout.fragment_veldezo_forgot_password.
 */
public final class FragmentVeldezoForgotPasswordBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView title;

  public final VeldezoInput email;

  public final MaterialButton resetButton;

  public final ProgressBar resetProgress;

  /** The same view as {@link #email}, under the name some callers use. */
  public final VeldezoInput inputField;

  /**
   * Private; reached only from bind once all lookups have succeeded.
   */
  private FragmentVeldezoForgotPasswordBinding(LinearLayout rootView, ImageView back, TextView title, VeldezoInput email, MaterialButton resetButton, ProgressBar resetProgress, VeldezoInput inputField) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.email = email;
    this.resetButton = resetButton;
    this.resetProgress = resetProgress;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVeldezoForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching it. Attaching is done below on request, and parent
   * must be non-null in that case.
   */
  public static FragmentVeldezoForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_veldezo_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVeldezoForgotPasswordBinding bind(View rootView) {
    // Remembers the id being searched, so the failure path knows which one was absent.
    int id;
    // A null from any lookup breaks to the throw below; otherwise the return is reached with five
    // views found.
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
      VeldezoInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // If resetButton and resetProgress were both absent, the message names resetButton, since it
      // is looked up first.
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
      // The root must be a LinearLayout; email is passed again as inputField.
      return new FragmentVeldezoForgotPasswordBinding((LinearLayout) rootView, back, title, email, resetButton, resetProgress, email);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
