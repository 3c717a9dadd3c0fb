/*
 * Binds the email validation screen's icon, email text, two material buttons and loader, all
 * required. inflate creates the tree and always passes it to bind, which alone checks that every
 * view exists and returns a binding with no null field.
 */
package ui.layout;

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

/**
 * Binding of R.layout.fragment_email_validation.
 */
public final class FragmentEmailValidationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView email;

  public final MaterialButton confirmButton;

  public final ProgressBar loader;

  public final MaterialButton resendButton;

  private FragmentEmailValidationBinding(LinearLayout rootView, ImageView icon, TextView email, MaterialButton confirmButton, ProgressBar loader, MaterialButton resendButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.email = email;
    this.confirmButton = confirmButton;
    this.loader = loader;
    this.resendButton = resendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEmailValidationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEmailValidationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; the parent supplies only layout
    // parameters here.
    View root = inflater.inflate(R.layout.fragment_email_validation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailValidationBinding bind(View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id on the first absent view, in
    // field order from icon to resendButton.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // Both buttons must be MaterialButton; a plain Button under these ids fails the assignment
      // cast, not the null check.
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.resendButton;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      // Reached only when all five views exist; the cast needs a LinearLayout root.
      return new FragmentEmailValidationBinding((LinearLayout) rootView, icon, email, confirmButton, loader, resendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by resource name, not by its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
