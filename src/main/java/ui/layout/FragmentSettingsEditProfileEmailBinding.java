/*
 * Holds typed references to the edit-email settings screen: back button, loader, save button and
 * the EventInput field. bind finds these four in order below the root and throws naming the first
 * missing id. The constructor fills emailLayout from the same email argument, so both fields name
 * one view.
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

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_edit_profile_email.
 */
public final class FragmentSettingsEditProfileEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final EventButton saveButton;

  public final EventInput email;

  /** The e-mail field again, under the name the Java observers use. */
  public final EventInput emailLayout;

  /**
   * Private, so instances come only from bind; emailLayout has no parameter of its own.
   */
  private FragmentSettingsEditProfileEmailBinding(LinearLayout rootView, ImageView back, ProgressBar loader, EventButton saveButton, EventInput email) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.email = email;
    this.emailLayout = email;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root on request; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentSettingsEditProfileEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileEmailBinding bind(View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view, for example
    // R.id.email if the field alone is absent.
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
      EventButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.email;
      EventInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSettingsEditProfileEmailBinding((LinearLayout) rootView, back, loader, saveButton, email);
    }
    // Maps the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
