/*
 * Binds the screen for editing a date of birth. It has a back image, a progress bar, a save button
 * and one EventInput for the date, all under a LinearLayout root. Callers inflate the layout or
 * pass an existing tree to bind. bind checks four IDs in order, and an instance exists only when
 * all four are found. The date view is exposed under three field names.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_edit_profile_date_of_birth.
 */
public final class FragmentSettingsEditProfileDateOfBirthBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final MaterialButton saveButton;

  public final EventInput dateOfBirth;

  /** The date field again, under the names the Java observers use. */
  public final EventInput dateOfBirthLayout;

  public final EventInput input;

  /**
   * The constructor takes the date view once and stores it in all three date fields itself.
   * Callers therefore cannot make the aliases differ, whatever code builds the binding.
   */
  private FragmentSettingsEditProfileDateOfBirthBinding(LinearLayout rootView, ImageView back, ProgressBar loader, MaterialButton saveButton, EventInput dateOfBirth) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthLayout = dateOfBirth;
    this.input = dateOfBirth;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileDateOfBirthBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsEditProfileDateOfBirthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_date_of_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileDateOfBirthBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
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
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.dateOfBirth;
      EventInput dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSettingsEditProfileDateOfBirthBinding((LinearLayout) rootView, back, loader, saveButton, dateOfBirth);
    }
    // This runs only when a lookup returned null; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
