/*
 * Holds typed references to the eleven views of the contact bottom sheet layout, whose root is a
 * LinearLayout, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. A caller that already has an inflated root can call bind
 * directly. bind looks up every required id in a fixed order and calls the private constructor
 * only after all of them are found. The instance never changes after construction, and getRoot
 * returns the same root that bind received.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_contact_bottom_sheet.
 */
public final class FragmentContactBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView text;

  public final LinearLayout phoneRow;

  public final ImageView imagePhone;

  public final TextView phone;

  public final LinearLayout emailRow;

  public final ImageView imageEmail;

  public final TextView email;

  public final LinearLayout socialContainer;

  public final Button supportButton;

  public final ProgressBar loader;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private FragmentContactBottomSheetBinding(LinearLayout rootView, LinearLayout container, TextView text, LinearLayout phoneRow, ImageView imagePhone, TextView phone, LinearLayout emailRow, ImageView imageEmail, TextView email, LinearLayout socialContainer, Button supportButton, ProgressBar loader) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.phoneRow = phoneRow;
    this.imagePhone = imagePhone;
    this.phone = phone;
    this.emailRow = emailRow;
    this.imageEmail = imageEmail;
    this.email = email;
    this.socialContainer = socialContainer;
    this.supportButton = supportButton;
    this.loader = loader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentContactBottomSheetBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and the
    // returned root stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentContactBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit the root to that container without adding
    // it, so bind receives the root rather than the parent. Adding is done separately below, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_contact_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactBottomSheetBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found. If phone and email were both absent, the message would name phone, because its lookup
    // comes earlier.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.phoneRow;
      LinearLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
      if (phoneRow == null) {
        break missingId;
      }
      id = R.id.imagePhone;
      ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
      if (imagePhone == null) {
        break missingId;
      }
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      id = R.id.emailRow;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }
      id = R.id.imageEmail;
      ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageEmail == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.socialContainer;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }
      id = R.id.supportButton;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentContactBottomSheetBinding((LinearLayout) rootView, container, text, phoneRow, imagePhone, phone, emailRow, imageEmail, email, socialContainer, supportButton, loader);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
