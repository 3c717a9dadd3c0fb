/*
 * Resolves the views of the explore image header card: title and subtitle labels, a
 * MaterialCardView, an ImageView, a Space and an EventButton, all under a LinearLayout root.
 * inflate builds the tree from the layout and hands it to bind, which checks all six children in
 * declaration order. The first missing child stops the search, and its id becomes the error
 * message. Otherwise the constructor stores every reference, and the binding stays fixed for its
 * lifetime.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import events.tracx.cyclehartstichting.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.item_explore_image: an explore header card with an image.
 */
public final class ItemExploreImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final MaterialCardView imageCard;

  public final ImageView image;

  /**
   * A Space draws nothing; keeping a reference here gives callers a handle on its size and
   * visibility.
   */
  public final Space space;

  public final EventButton button;

  private ItemExploreImageBinding(LinearLayout rootView, TextView title, TextView subtitle, MaterialCardView imageCard, ImageView image, Space space, EventButton button) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.imageCard = imageCard;
    this.image = image;
    this.space = space;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemExploreImageBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, so the layout width and
    // height declared on the root are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ItemExploreImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; addView below performs the
    // attach only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_explore_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemExploreImageBinding bind(View rootView) {
    // Lookups run in the order title, subtitle, imageCard, image, space, button. Reassigning id
    // before each one lets the single exception below name the right view. Example: a layout
    // without the space view passes the first four checks and breaks with id set to R.id.space.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.imageCard;
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }
      id = R.id.button;
      EventButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view exception.
      return new ItemExploreImageBinding((LinearLayout) rootView, title, subtitle, imageCard, image, space, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
