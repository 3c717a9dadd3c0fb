/*
 * Binds marker_start, a FrameLayout with one background image that is exposed under two field
 * names. inflate inflates the layout detached, attaches it on request, and calls bind.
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
 * Binding of R.layout.marker_start.
 */
public final class MarkerStartBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView background;

  /** The same view as {@link #background}, under the name some callers use. */
  public final ImageView image;

  private MarkerStartBinding(FrameLayout rootView, ImageView background, ImageView image) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached marker with no parent layout params.
   */
  public static MarkerStartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is called on it
   * after inflation.
   */
  public static MarkerStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only R.id.background is looked up, and there is no separate id for image. A missing background
   * is therefore the only way this lookup can fail.
   */
  public static MarkerStartBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      // Passing the same reference twice keeps both fields pointing at one view. Setting a
      // drawable through either field changes the same image.
      return new MarkerStartBinding((FrameLayout) rootView, background, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
