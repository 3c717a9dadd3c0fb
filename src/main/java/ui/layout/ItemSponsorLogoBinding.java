/*
 * Binds the item_sponsor layout, an image with a title, to typed fields. bind requires both
 * children, image first, and throws a NullPointerException naming the first absent one. inflate
 * creates the row and binds it in one call.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_sponsor: a sponsor logo and name.
 */
public final class ItemSponsorLogoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView title;

  private ItemSponsorLogoBinding(LinearLayout rootView, ImageView image, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSponsorLogoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. The explicit addView attaches the
   * row, so attachToParent true needs a non-null parent.
   */
  public static ItemSponsorLogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sponsor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSponsorLogoBinding bind(View rootView) {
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
      // A root that is not a LinearLayout throws ClassCastException here even though both children
      // were found.
      return new ItemSponsorLogoBinding((LinearLayout) rootView, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
