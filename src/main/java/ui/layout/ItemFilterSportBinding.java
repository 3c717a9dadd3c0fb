/*
 * Binding for the sport filter item: a sport icon and a sport label in a LinearLayout root.
 * inflate builds the tree and hands it to bind. bind looks up the icon, then the text, and throws
 * an exception naming the first id it cannot find, so a returned binding has both views set.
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
 * Binding of R.layout.item_filter_sport.
 */
public final class ItemFilterSportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView sportIcon;

  public final TextView sportText;

  private ItemFilterSportBinding(LinearLayout rootView, ImageView sportIcon, TextView sportText) {
    this.rootView = rootView;
    this.sportIcon = sportIcon;
    this.sportText = sportText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFilterSportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params on the root; the
    // explicit addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterSportBinding bind(View rootView) {
    // id starts at 0, but the first statement in the block overwrites it, so 0 never reaches
    // getResourceName.
    int id = 0;
    missingId: {
      id = R.id.sportIcon;
      ImageView sportIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportIcon == null) {
        break missingId;
      }
      id = R.id.sportText;
      TextView sportText = ViewBindings.findChildViewById(rootView, id);
      if (sportText == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other view type fails this cast with
      // ClassCastException.
      return new ItemFilterSportBinding((LinearLayout) rootView, sportIcon, sportText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
