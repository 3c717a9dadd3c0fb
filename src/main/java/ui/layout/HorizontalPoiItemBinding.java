/*
 * Binds the three child views of a horizontal poi item. inflate builds the layout and hands its
 * root to bind. bind finds image, name and distance in that order, then returns a binding or
 * throws naming the first absent ID.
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
 * Binding of R.layout.horizontal_poi_item.
 */
public final class HorizontalPoiItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final TextView name;

  public final TextView distance;

  /**
   * Private, so bindings come only from bind, with all three views found.
   */
  private HorizontalPoiItemBinding(LinearLayout rootView, ImageView image, TextView name, TextView distance) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.distance = distance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the item is returned unattached.
   */
  public static HorizontalPoiItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalPoiItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_poi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalPoiItemBinding bind(View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to its ID, and the code after the
    // block uses that ID for the message.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }
      // Requires the layout root to be a LinearLayout; any other root type fails the cast.
      return new HorizontalPoiItemBinding((LinearLayout) rootView, image, name, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
