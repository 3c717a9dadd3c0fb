/*
 * Binds marker_sport, a FrameLayout holding a single icon image. inflate creates the layout
 * detached, attaches it on request, and calls bind, which requires the icon child.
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
 * Binding of R.layout.marker_sport.
 */
public final class MarkerSportBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  private MarkerSportBinding(FrameLayout rootView, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached marker with no parent layout params.
   */
  public static MarkerSportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching and added afterwards, so the returned root is the
   * marker's FrameLayout and never the parent. Passing attachToParent as true requires a non-null
   * parent.
   */
  public static MarkerSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one required id, a failure here always reports R.id.icon. The root must be a
   * FrameLayout, or the cast throws.
   */
  public static MarkerSportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      return new MarkerSportBinding((FrameLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
