/*
 * Holds typed references to the edit-gender settings screen: back button, loader, save button, an
 * EventInput and a separate TextView for the value. bind finds the five views in order below the
 * root and throws naming the first id missing. The constructor fills input from the gender
 * argument, so the two fields always refer to one view.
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

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_edit_profile_gender.
 */
public final class FragmentSettingsEditProfileGenderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final EventButton saveButton;

  public final EventInput gender;

  /**
   * A separate view from gender, looked up under its own id.
   */
  public final TextView genderValue;

  /** The gender field again, under the name the Java observers use. */
  public final EventInput input;

  /**
   * Private and with no parameter for input; that alias comes only from gender.
   */
  private FragmentSettingsEditProfileGenderBinding(LinearLayout rootView, ImageView back, ProgressBar loader, EventButton saveButton, EventInput gender, TextView genderValue) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.gender = gender;
    this.genderValue = genderValue;
    this.input = gender;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileGenderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root on request; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentSettingsEditProfileGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileGenderBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so after a break it names
    // the first absent view; with both gender and genderValue missing, the message names gender
    // only.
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
      id = R.id.gender;
      EventInput gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }
      id = R.id.genderValue;
      TextView genderValue = ViewBindings.findChildViewById(rootView, id);
      if (genderValue == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentSettingsEditProfileGenderBinding((LinearLayout) rootView, back, loader, saveButton, gender, genderValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
