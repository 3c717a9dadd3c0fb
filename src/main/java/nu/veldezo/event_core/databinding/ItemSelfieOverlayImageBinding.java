/*
 * Follows the same pattern as the other item bindings, for a layout with one required image view:
 * inflate defers to bind, which looks up overlayImage under the root and builds a binding only
 * when that view exists.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_selfie_overlay_image.
 */
public final class ItemSelfieOverlayImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView overlayImage;

  private ItemSelfieOverlayImageBinding(FrameLayout rootView, ImageView overlayImage) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSelfieOverlayImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelfieOverlayImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selfie_overlay_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's FrameLayout root, because the cast throws ClassCastException for
   * any other view. A missing overlayImage ends in a NullPointerException carrying the id's
   * resource name, so a binding with a null view is never built.
   */
  public static ItemSelfieOverlayImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }
      return new ItemSelfieOverlayImageBinding((FrameLayout) rootView, overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
