/*
 * Gives typed access to the views of the fragment_settings_edit_profile_name layout, so callers
 * read fields instead of looking views up by id. There are two ways in: inflate builds the view
 * tree and then calls bind, or a caller passes an already inflated root to bind directly. Both end
 * in the private constructor. bind looks up five required children in a fixed order and stops at
 * the first one that is absent. The resulting object only holds references to views in the root's
 * own hierarchy and never changes after construction.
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

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_edit_profile_name.
 */
public final class FragmentSettingsEditProfileNameBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, so a layout whose top element is another
   * type fails with ClassCastException before any binding exists.
   */
  private final LinearLayout rootView;

  public final ImageView back;

  public final ProgressBar loader;

  public final MaterialButton saveButton;

  public final EventInput firstName;

  public final EventInput lastName;

  /** The same view as {@link #firstName}, under the name some callers use. */
  public final EventInput nameInput;

  /** The same view as {@link #lastName}, under the name some callers use. */
  public final EventInput inputField;

  private FragmentSettingsEditProfileNameBinding(LinearLayout rootView, ImageView back, ProgressBar loader, MaterialButton saveButton, EventInput firstName, EventInput lastName, EventInput nameInput, EventInput inputField) {
    this.rootView = rootView;
    this.back = back;
    this.loader = loader;
    this.saveButton = saveButton;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nameInput = nameInput;
    this.inputField = inputField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  public static FragmentSettingsEditProfileNameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsEditProfileNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only lends its layout parameters
    // and the optional attach happens by hand below. The parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileNameBinding bind(View rootView) {
    int id;
    // id always holds the last identifier tried. Breaking out of this labelled block therefore
    // leaves it naming the first missing view, which the error message below reports. For example,
    // if back and loader are found but saveButton is not, id equals R.id.saveButton.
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
      id = R.id.firstName;
      EventInput firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }
      id = R.id.lastName;
      EventInput lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }
      // firstName and lastName are each passed twice, so nameInput and inputField end up referring
      // to the very same EventInput objects.
      return new FragmentSettingsEditProfileNameBinding((LinearLayout) rootView, back, loader, saveButton, firstName, lastName, firstName, lastName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into the
    // readable package:type/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
