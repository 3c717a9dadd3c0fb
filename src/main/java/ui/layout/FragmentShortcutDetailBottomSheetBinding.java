/*
 * Gives typed access to the views of the fragment_shortcut_detail_bottom_sheet layout: an inner
 * container, a text view, a loader and two buttons of different classes. inflate builds the view
 * tree and hands its root to bind. bind looks the children up one by one and builds the binding
 * only when all five exist.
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

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_shortcut_detail_bottom_sheet.
 */
public final class FragmentShortcutDetailBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found by id, separate from rootView, which is the top of the inflated
   * tree.
   */
  public final LinearLayout container;

  public final TextView text;

  public final ProgressBar loader;

  /**
   * The two buttons use different classes, MaterialButton and EventButton. A view under either id
   * must match its declared type, or the assignment from findChildViewById throws
   * ClassCastException.
   */
  public final MaterialButton actionButton;

  public final EventButton shareButton;

  private FragmentShortcutDetailBottomSheetBinding(LinearLayout rootView, LinearLayout container, TextView text, ProgressBar loader, MaterialButton actionButton, EventButton shareButton) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.loader = loader;
    this.actionButton = actionButton;
    this.shareButton = shareButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentShortcutDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout parameters. Attaching is done by addView when
   * requested, and it requires a non-null parent.
   */
  public static FragmentShortcutDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shortcut_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShortcutDetailBottomSheetBinding bind(View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves the identifier of the first
    // missing view for the error below.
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
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only at this point, after all five children have been
      // found.
      return new FragmentShortcutDetailBottomSheetBinding((LinearLayout) rootView, container, text, loader, actionButton, shareButton);
    }
    // This line runs only on a failed lookup and always throws, so callers either receive a
    // complete binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
