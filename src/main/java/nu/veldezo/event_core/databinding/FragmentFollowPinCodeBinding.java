/*
 * Binds an inflated fragment_follow_pin_code view tree whose FrameLayout root holds a close icon,
 * initials and name texts, a loading ProgressBar and two included sub-layouts. Each included
 * sub-layout gets its own binding object. Callers get an instance from inflate, which inflates and
 * then delegates, or directly from bind. bind resolves plain views by id, wraps the two include
 * roots with their own bind methods, and throws naming the first id it cannot find.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_follow_pin_code.
 */
public final class FragmentFollowPinCodeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView close;

  public final TextView initials;

  public final TextView name;

  /**
   * Holds a nested binding rather than a View; callers reach the indicator's inner views through
   * it.
   */
  public final IncludePinIndicatorBinding indicator;

  public final IncludePinKeyboardBinding keyboard;

  public final ProgressBar loadingIndicator;

  /** The same view as {@link #indicator}, under the name some callers use. */
  public final IncludePinIndicatorBinding pinInput;

  /** The same view as {@link #loadingIndicator}, under the name some callers use. */
  public final ProgressBar loadingOverlay;

  /**
   * The aliases pinInput and loadingOverlay are not parameters; they are copied from indicator and
   * loadingIndicator, so they always match those fields.
   */
  private FragmentFollowPinCodeBinding(FrameLayout rootView, ImageView close, TextView initials, TextView name, IncludePinIndicatorBinding indicator, IncludePinKeyboardBinding keyboard, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.initials = initials;
    this.name = name;
    this.indicator = indicator;
    this.keyboard = keyboard;
    this.loadingIndicator = loadingIndicator;
    this.pinInput = indicator;
    this.loadingOverlay = loadingIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFollowPinCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFollowPinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params and returns the layout root for bind; adding to
    // parent is done explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_follow_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFollowPinCodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.indicator;
      // The include root is looked up as a plain View because only its presence is checked here;
      // its typed children are resolved by the nested binding on the following line.
      View indicator_ = ViewBindings.findChildViewById(rootView, id);
      if (indicator_ == null) {
        break missingId;
      }
      // The nested binding is created right after its null check and before the keyboard lookup,
      // so any failure inside it surfaces before later ids are tried.
      IncludePinIndicatorBinding indicator = IncludePinIndicatorBinding.bind(indicator_);
      id = R.id.keyboard;
      View keyboard_ = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_ == null) {
        break missingId;
      }
      IncludePinKeyboardBinding keyboard = IncludePinKeyboardBinding.bind(keyboard_);
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // Requires the layout root to be a FrameLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentFollowPinCodeBinding((FrameLayout) rootView, close, initials, name, indicator, keyboard, loadingIndicator);
    }
    // Reached only by a break. id then names the first missing view, e.g. R.id.keyboard when
    // everything up to indicator was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
