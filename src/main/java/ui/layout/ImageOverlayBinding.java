/*
 * Holds a root view plus background and image views for an overlay layout, with kind recording
 * which root type applies. bind builds the kind 2 form from a FrameLayout. The three-argument
 * constructor builds kind 0 with a ConstraintLayout root and a TextView image, and the general
 * constructor takes whatever kind the caller supplies.
 */
package ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  // Selects which layout this binding belongs to, and with it the root's type.
  public final int kind;

  public final ViewGroup root;

  public final ImageView background;

  public final View image;

  /**
   * The caller's kind must agree with the root's real class, because getRoot casts by kind: 0 to
   * ConstraintLayout, 1 to LinearLayout, anything else to FrameLayout.
   */
  public ImageOverlayBinding(ViewGroup root, ImageView background, View image, int kind) {
    this.kind = kind;
    this.root = root;
    this.background = background;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return (ConstraintLayout) root;
      case 1:
        return (LinearLayout) root;
      default:
        return (FrameLayout) root;
    }
  }

  public static ImageOverlayBinding bind(View rootView) {
    int id;
    // When the exception is built, id names the first view that was not found, either background
    // or image.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Kind 2 falls to the default branch of getRoot, which matches the FrameLayout cast made
      // here.
      return new ImageOverlayBinding((FrameLayout) rootView, background, image, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ImageOverlayBinding(ConstraintLayout root, TextView image, ImageView background) {
    this.kind = 0;
    this.root = root;
    this.image = image;
    this.background = background;
  }
}
