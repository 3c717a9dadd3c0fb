/*
 * Binds overlay_selfie_juichmoment, a LinearLayout with a text label and a time label. inflate
 * builds the layout detached, attaches it on request, and calls bind, which requires both labels
 * and a LinearLayout root.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.overlay_selfie_juichmoment.
 */
public final class OverlaySelfieJuichmomentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView text;

  public final TextView time;

  private OverlaySelfieJuichmomentBinding(LinearLayout rootView, TextView text, TextView time) {
    this.rootView = rootView;
    this.text = text;
    this.time = time;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached overlay with no parent layout params.
   */
  public static OverlaySelfieJuichmomentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent. The returned root is always the
   * overlay itself.
   */
  public static OverlaySelfieJuichmomentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_selfie_juichmoment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * text is checked before time, so when both are missing the error names R.id.text. The first
   * missing id is the only one reported.
   */
  public static OverlaySelfieJuichmomentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Any root other than a LinearLayout fails at this cast with a ClassCastException.
      return new OverlaySelfieJuichmomentBinding((LinearLayout) rootView, text, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
