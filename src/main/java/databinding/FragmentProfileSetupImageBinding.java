/*
 * Gives typed access to the profile image setup screen: title, description, initials, the image, a
 * message text, the action button and the skip button, with addConfirmButton as a second name for
 * the action button. bind finds seven views under the LinearLayout root and fails fast. Only bind
 * builds instances, so no field is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_setup_image.
 */
public final class FragmentProfileSetupImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  public final TextView initials;

  public final ImageView image;

  public final TextView messageText;

  public final EventButton actionButton;

  public final MaterialButton skipChangeButton;

  /** The same view as {@link #actionButton}, under the name some callers use. */
  public final EventButton addConfirmButton;

  private FragmentProfileSetupImageBinding(LinearLayout rootView, TextView title, TextView description, TextView initials, ImageView image, TextView messageText, EventButton actionButton, MaterialButton skipChangeButton, EventButton addConfirmButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.initials = initials;
    this.image = image;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.skipChangeButton = skipChangeButton;
    this.addConfirmButton = addConfirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from one and nothing is attached.
   */
  public static FragmentProfileSetupImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; the parent only lends layout params, and the root is
   * added by hand when asked, which throws on a null parent.
   */
  public static FragmentProfileSetupImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setup_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupImageBinding bind(View rootView) {
    // Keeps the id being looked up, so after a break the message names the missing view.
    int id;
    missingId: {
      id = R.id.title;
      // Each lookup searches the views under rootView; the first one that finds nothing breaks out
      // and skips the rest.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.actionButton;
      EventButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.skipChangeButton;
      MaterialButton skipChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (skipChangeButton == null) {
        break missingId;
      }
      // actionButton fills both button slots, so addConfirmButton == actionButton always holds. A
      // root that is not a LinearLayout throws ClassCastException.
      return new FragmentProfileSetupImageBinding((LinearLayout) rootView, title, description, initials, image, messageText, actionButton, skipChangeButton, actionButton);
    }
    // For example, with skipChangeButton absent, the id left is R.id.skipChangeButton, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
