/*
 * Keeps direct references to the two image views of a selfie overlay item, so callers skip
 * repeated lookups. Both inflate overloads end in bind. bind is the only place that checks the
 * layout and builds an instance, and the constructor is private, so every instance holds both
 * views. A missing view makes bind fail with that view's resource name instead of returning a
 * half-filled binding.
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
 * Binding of R.layout.item_selfie_overlay_dynamic.
 */
public final class ItemSelfieOverlayDynamicBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView overlayImage;

  public final ImageView dynamicOverlayImage;

  private ItemSelfieOverlayDynamicBinding(FrameLayout rootView, ImageView overlayImage, ImageView dynamicOverlayImage) {
    this.rootView = rootView;
    this.overlayImage = overlayImage;
    this.dynamicOverlayImage = dynamicOverlayImage;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemSelfieOverlayDynamicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelfieOverlayDynamicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead. This way
    // bind gets the item's own root, not the parent.
    View root = inflater.inflate(R.layout.item_selfie_overlay_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelfieOverlayDynamicBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, a missing dynamicOverlayImage reports its own id, not overlayImage.
    missingId: {
      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }
      id = R.id.dynamicOverlayImage;
      ImageView dynamicOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicOverlayImage == null) {
        break missingId;
      }
      return new ItemSelfieOverlayDynamicBinding((FrameLayout) rootView, overlayImage, dynamicOverlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
