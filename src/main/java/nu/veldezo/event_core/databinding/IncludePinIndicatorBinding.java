/*
 * Binds the pin-indicator views, which have no looked-up children: the LinearLayout root is the
 * row of dots and is exposed as getRoot, pinContainer and pinDots. bind only checks for null and
 * casts, so it accepts any LinearLayout, whatever its contents.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_pin_indicator.
 */
public final class IncludePinIndicatorBinding implements ViewBinding {
  private final LinearLayout rootView;

  /** The row of dots ({@link #getRoot()}), under the names some callers use. */
  public final LinearLayout pinContainer;

  /**
   * Same object as rootView and pinContainer, so changes made through any of these names affect
   * the one row.
   */
  public final LinearLayout pinDots;

  private IncludePinIndicatorBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.pinContainer = rootView;
    this.pinDots = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludePinIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludePinIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pin_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludePinIndicatorBinding bind(View rootView) {
    // Explicit check because no child lookup exists that would fail first; a root that is not a
    // LinearLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludePinIndicatorBinding((LinearLayout) rootView);
  }
}
