/*
 * Typed references to the Veldezo-style login screen: two VeldezoInput fields, two buttons and a
 * progress bar under a LinearLayout root. inflate builds the layout, and bind looks up each
 * required id in a fixed order, throwing on the first one missing. inputField is given the
 * password view, so both names point at one object.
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
 * Binding of R.layout.fragment_veldezo_login.
 */
public final class FragmentVeldezoLoginBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView title;

  public final VeldezoInput email;

  public final VeldezoInput password;

  public final MaterialButton forgotPasswordButton;

  public final MaterialButton loginButton;

  public final ProgressBar loginButtonProgress;

  /** The same view as {@link #password}, under the name some callers use. */
  public final VeldezoInput inputField;

  /**
   * Private; only bind constructs it, after all seven views are found.
   */
  private FragmentVeldezoLoginBinding(LinearLayout rootView, ImageView back, TextView title, VeldezoInput email, VeldezoInput password, MaterialButton forgotPasswordButton, MaterialButton loginButton, ProgressBar loginButtonProgress, VeldezoInput inputField) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.email = email;
    this.password = password;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginButtonProgress = loginButtonProgress;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVeldezoLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent for layout params without attaching. The view is attached below only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static FragmentVeldezoLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_veldezo_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVeldezoLoginBinding bind(View rootView) {
    // Keeps the id of the current lookup, so the throw after the block can name it.
    int id;
    // Any null lookup breaks out to the error path; the return inside is reached only when every
    // view exists.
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
      id = R.id.password;
      VeldezoInput password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      // Two MaterialButtons follow. If neither forgotPasswordButton nor loginButton exists, the
      // message names forgotPasswordButton, the earlier lookup.
      id = R.id.forgotPasswordButton;
      MaterialButton forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }
      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      id = R.id.loginButtonProgress;
      ProgressBar loginButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonProgress == null) {
        break missingId;
      }
      // Requires a LinearLayout root; password is passed a second time to become inputField.
      return new FragmentVeldezoLoginBinding((LinearLayout) rootView, back, title, email, password, forgotPasswordButton, loginButton, loginButtonProgress, password);
    }
    // Looks up the resource name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
