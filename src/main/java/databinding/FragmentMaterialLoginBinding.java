/*
 * Gives typed access to the login form's views: back and title, the email and password fields each
 * as a TextInputLayout plus a TextInputEditText, the forgot-password and login buttons, and the
 * login button's progress bar. bind finds nine views under the ScrollView root and fails fast on
 * the first absent one. Only bind calls the private constructor, so every field of an instance is
 * non-null.
 */
package databinding;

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
 * Binding of R.layout.fragment_material_login.
 */
public final class FragmentMaterialLoginBinding implements ViewBinding {
  private final ScrollView rootView;

  public final ImageView back;

  public final TextView title;

  public final TextInputLayout email;

  public final TextInputEditText emailInput;

  public final TextInputLayout password;

  public final TextInputEditText passwordInput;

  public final MaterialButton forgotPasswordButton;

  public final MaterialButton loginButton;

  public final ProgressBar loginButtonProgress;

  /** The same view as {@link #password}, under the name some callers use. */
  public final TextInputLayout inputLayout;

  private FragmentMaterialLoginBinding(ScrollView rootView, ImageView back, TextView title, TextInputLayout email, TextInputEditText emailInput, TextInputLayout password, TextInputEditText passwordInput, MaterialButton forgotPasswordButton, MaterialButton loginButton, ProgressBar loginButtonProgress, TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.email = email;
    this.emailInput = emailInput;
    this.password = password;
    this.passwordInput = passwordInput;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginButtonProgress = loginButtonProgress;
    this.inputLayout = inputLayout;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  public static FragmentMaterialLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMaterialLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still shapes the layout
    // params; the root is added below when asked. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_material_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMaterialLoginBinding bind(View rootView) {
    // Tracks the id under lookup, so the message after a break names the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      // Lookups search the views under rootView, not the root itself; the first null breaks out
      // and skips the rest.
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
      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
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
      // The password layout is passed twice, so inputLayout and password are the same object on
      // every bound instance. A root that is not a ScrollView throws ClassCastException.
      return new FragmentMaterialLoginBinding((ScrollView) rootView, back, title, email, emailInput, password, passwordInput, forgotPasswordButton, loginButton, loginButtonProgress, password);
    }
    // For example, a layout lacking loginButtonProgress, the last lookup, ends here with that id's
    // resource name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
