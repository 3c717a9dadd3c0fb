/*
 * Holds typed references to the bottom sheet for connecting or disconnecting a start number:
 * title, included start-number layout, progress loader, action button and disconnect link. bind
 * looks each up in order beneath the root, wraps the include in IncludeStartNumberBinding, and
 * throws naming the first missing id. The include binding is stored under three names and the
 * action button under two, all set by the constructor's own assignments rather than further
 * lookups.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_start_number_bottom_sheet, the sheet that connects or
 * disconnects the profile's start number. The start number field and the button are also bound
 * under the other names their callers use.
 */
public final class FragmentProfileStartNumberBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final IncludeStartNumberBinding startNumberLayout;

  /** The same include as {@link #startNumberLayout}, under the names some callers use. */
  public final IncludeStartNumberBinding startNumber;

  /**
   * Also set from startNumberLayout, so it is the same binding object.
   */
  public final IncludeStartNumberBinding startNumberField;

  public final ProgressBar loader;

  public final EventButton actionButton;

  /** The same view as {@link #actionButton}, under the name some callers use. */
  public final EventButton submitButton;

  public final TextView disconnectButton;

  /**
   * No alias parameters: the body derives startNumber, startNumberField and submitButton from
   * their primaries.
   */
  private FragmentProfileStartNumberBottomSheetBinding(LinearLayout rootView, TextView title,
      IncludeStartNumberBinding startNumberLayout, ProgressBar loader, EventButton actionButton,
      TextView disconnectButton) {
    this.rootView = rootView;
    this.title = title;
    this.startNumberLayout = startNumberLayout;
    this.startNumber = startNumberLayout;
    this.startNumberField = startNumberLayout;
    this.loader = loader;
    this.actionButton = actionButton;
    this.submitButton = actionButton;
    this.disconnectButton = disconnectButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileStartNumberBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root on request; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentProfileStartNumberBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_start_number_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileStartNumberBottomSheetBinding bind(View rootView) {
    int id;
    // Every lookup first stores its id, so the exit from the labeled block leaves id naming the
    // missing view; with loader absent, id is R.id.loader and actionButton and disconnectButton
    // are never searched.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.startNumberLayout;
      View startNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (startNumberLayout == null) {
        break missingId;
      }
      // The include's root was checked just above; its own children are bound by
      // IncludeStartNumberBinding before the remaining lookups run.
      IncludeStartNumberBinding startNumberLayoutBinding = IncludeStartNumberBinding.bind(startNumberLayout);
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.actionButton;
      EventButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.disconnectButton;
      TextView disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentProfileStartNumberBottomSheetBinding((LinearLayout) rootView, title, startNumberLayoutBinding,
          loader, actionButton, disconnectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
