/*
 * Binds marker_stop, a FrameLayout holding one sport icon image. inflate inflates the layout
 * detached, attaches it only on request, and calls bind, which requires that icon.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.marker_stop.
 */
public final class MarkerStopBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView sportIcon;

  private MarkerStopBinding(FrameLayout rootView, ImageView sportIcon) {
    this.rootView = rootView;
    this.sportIcon = sportIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached marker with no parent layout params.
   */
  public static MarkerStopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent. The returned root is always the
   * marker's FrameLayout.
   */
  public static MarkerStopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required id, a failure here always reports R.id.sportIcon. A root that is not a
   * FrameLayout throws at the cast.
   */
  public static MarkerStopBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sportIcon;
      ImageView sportIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportIcon == null) {
        break missingId;
      }
      return new MarkerStopBinding((FrameLayout) rootView, sportIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
