/*
 * Gives typed access to the views of the fragment_settings_edit_profile_start_number layout, which
 * holds a title, a loader, an included start-number sub-layout and two buttons. inflate builds the
 * view tree and passes its root to bind. bind resolves six views in order and wraps the included
 * root in an IncludeStartNumberBinding. Several public fields are extra names for the same three
 * objects, filled in once in the constructor call inside bind. As a result, any change made
 * through one name is seen through all of them.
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

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_settings_edit_profile_start_number.
 */
public final class FragmentSettingsEditProfileStartNumberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView title;

  public final ProgressBar loader;

  /**
   * A nested binding built from the child found under R.id.startNumberLayout. The included
   * layout's own views are reached through it.
   */
  public final IncludeStartNumberBinding startNumberLayout;

  /**
   * The button is declared as EventButton, so a view under R.id.connectButton of any other class
   * fails the assignment from findChildViewById with ClassCastException.
   */
  public final EventButton connectButton;

  public final MaterialButton disconnectButton;

  /** The same view as {@link #startNumberLayout}, under the name some callers use. */
  public final IncludeStartNumberBinding startNumberField;

  /** The same view as {@link #startNumberLayout}, under the name some callers use. */
  public final IncludeStartNumberBinding startNumberPreview;

  /** The same view as {@link #connectButton}, under the name some callers use. */
  public final EventButton saveButton;

  /** The same view as {@link #connectButton}, under the name some callers use. */
  public final EventButton nextButton;

  /** The same view as {@link #disconnectButton}, under the name some callers use. */
  public final MaterialButton skipButton;

  /**
   * Twelve parameters hold six distinct objects. bind supplies startNumberLayout for two aliases,
   * connectButton for two and disconnectButton for one, so the constructor itself never checks
   * that they match.
   */
  private FragmentSettingsEditProfileStartNumberBinding(LinearLayout rootView, ImageView back, TextView title, ProgressBar loader, IncludeStartNumberBinding startNumberLayout, EventButton connectButton, MaterialButton disconnectButton, IncludeStartNumberBinding startNumberField, IncludeStartNumberBinding startNumberPreview, EventButton saveButton, EventButton nextButton, MaterialButton skipButton) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.loader = loader;
    this.startNumberLayout = startNumberLayout;
    this.connectButton = connectButton;
    this.disconnectButton = disconnectButton;
    this.startNumberField = startNumberField;
    this.startNumberPreview = startNumberPreview;
    this.saveButton = saveButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileStartNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with the parent's layout parameters but not attached. It is added to
   * parent only when attachToParent is true, and parent must then be non-null.
   */
  public static FragmentSettingsEditProfileStartNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile_start_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileStartNumberBinding bind(View rootView) {
    int id;
    // The labelled block lets every failed lookup jump straight to the shared error path. id keeps
    // the identifier of the view that was not found.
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
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The included layout's root is fetched as a plain View, checked for null, and wrapped at
      // once. If a later lookup such as connectButton fails, this nested binding is simply
      // dropped.
      id = R.id.startNumberLayout;
      View startNumberLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (startNumberLayout_ == null) {
        break missingId;
      }
      IncludeStartNumberBinding startNumberLayout = IncludeStartNumberBinding.bind(startNumberLayout_);
      id = R.id.connectButton;
      EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }
      id = R.id.disconnectButton;
      MaterialButton disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }
      // Arguments after disconnectButton repeat earlier objects: startNumberLayout fills
      // startNumberField and startNumberPreview, connectButton fills saveButton and nextButton,
      // and disconnectButton fills skipButton.
      return new FragmentSettingsEditProfileStartNumberBinding((LinearLayout) rootView, back, title, loader, startNumberLayout, connectButton, disconnectButton, startNumberLayout, startNumberLayout, connectButton, connectButton, disconnectButton);
    }
    // This line is reached only through a break, and it reports the absent view by its resource
    // name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
