/*
 * Binds item_update_featured, a card holding an image, a title, a subtitle and a time text.
 * inflate produces the card detached, adds it to the parent only when asked, and then calls bind.
 * bind requires all four children and a card as the root.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_update_featured.
 */
public final class ItemUpdateFeaturedBinding implements ViewBinding {
  /**
   * This field is filled by casting the bound root, so getRoot returns the card type and callers
   * need no further cast.
   */
  private final MaterialCardView rootView;

  public final ImageView image;

  public final TextView title;

  public final TextView subtitle;

  public final TextView time;

  private ItemUpdateFeaturedBinding(MaterialCardView rootView, ImageView image, TextView title, TextView subtitle, TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemUpdateFeaturedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent. The view is attached after inflation
   * so that the returned root is the card itself.
   */
  public static ItemUpdateFeaturedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four required lookups run in the order image, title, subtitle, time. A null result leaves the
   * labeled block with id set to that view's id; for example, a missing time reports the resource
   * name of R.id.time.
   */
  public static ItemUpdateFeaturedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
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
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Fails with a ClassCastException if the root is not a MaterialCardView, even when all four
      // children were found.
      return new ItemUpdateFeaturedBinding((MaterialCardView) rootView, image, title, subtitle, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
