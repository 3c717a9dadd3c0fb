/*
 * Gives typed access to the views of the fragment_settings_pin_code layout, which is rooted in a
 * FrameLayout unlike the LinearLayout roots of its sibling bindings. inflate builds the view tree
 * and passes its root to bind. bind resolves seven children in order and wraps the indicator and
 * keyboard roots in their own nested bindings from the event_core module. Any missing child stops
 * the process with an exception that names it, so no partial binding is ever returned.
 */
package ui.layout;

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

import nu.veldezo.event_core.databinding.IncludePinIndicatorBinding;
import nu.veldezo.event_core.databinding.IncludePinKeyboardBinding;

/**
 * Binding of R.layout.fragment_settings_pin_code.
 */
public final class FragmentSettingsPinCodeBinding implements ViewBinding {
  /**
   * Holds the inflated root cast to FrameLayout. A layout whose top element is another type throws
   * ClassCastException inside bind.
   */
  private final FrameLayout rootView;

  public final ImageView close;

  public final TextView message;

  public final TextView status;

  /**
   * A nested binding rather than a view. Its root is the child found under R.id.indicator, and the
   * included layout's children are reached through it.
   */
  public final IncludePinIndicatorBinding indicator;

  /**
   * A nested binding built the same way from the child found under R.id.keyboard.
   */
  public final IncludePinKeyboardBinding keyboard;

  /**
   * The overlay is a separate FrameLayout child, distinct from the root, even though both share
   * the same class.
   */
  public final FrameLayout loadingOverlay;

  public final ProgressBar loadingIndicator;

  private FragmentSettingsPinCodeBinding(FrameLayout rootView, ImageView close, TextView message, TextView status, IncludePinIndicatorBinding indicator, IncludePinKeyboardBinding keyboard, FrameLayout loadingOverlay, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.status = status;
    this.indicator = indicator;
    this.keyboard = keyboard;
    this.loadingOverlay = loadingOverlay;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsPinCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. The root is added to parent afterwards only when
   * attachToParent is true, which requires a non-null parent.
   */
  public static FragmentSettingsPinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsPinCodeBinding bind(View rootView) {
    int id;
    // Order of lookups: close, message, status, indicator, keyboard, loadingOverlay,
    // loadingIndicator. The first null result ends the search.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.indicator;
      // Each included root is found as a plain View and wrapped right after its null check. If a
      // later lookup fails, the nested bindings already made are discarded.
      View indicator_ = ViewBindings.findChildViewById(rootView, id);
      if (indicator_ == null) {
        break missingId;
      }
      IncludePinIndicatorBinding indicator = IncludePinIndicatorBinding.bind(indicator_);
      id = R.id.keyboard;
      View keyboard_ = ViewBindings.findChildViewById(rootView, id);
      if (keyboard_ == null) {
        break missingId;
      }
      IncludePinKeyboardBinding keyboard = IncludePinKeyboardBinding.bind(keyboard_);
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // Every field gets its own object here, with no aliases, so each public field refers to a
      // different view or binding.
      return new FragmentSettingsPinCodeBinding((FrameLayout) rootView, close, message, status, indicator, keyboard, loadingOverlay, loadingIndicator);
    }
    // getResourceName turns the id of the absent view into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
