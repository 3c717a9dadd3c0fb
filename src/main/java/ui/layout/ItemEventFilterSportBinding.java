/*
 * Wraps the sport filter item: a header row with a title and icons above a RecyclerView of sports,
 * all under a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves the
 * children by id in a fixed order and throws an exception naming the first one that is absent. All
 * fields are final, so a binding never changes once it is built.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_event_filter_sport.
 */
public final class ItemEventFilterSportBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * findChildViewById searches the root's descendants. The title and icon lookups therefore
   * succeed whether or not those views are nested inside sportHeader.
   */
  public final LinearLayout sportHeader;

  public final TextView title;

  public final ImageView plusMinusIcon;

  public final ImageView expandIcon;

  public final RecyclerView sportRecycler;

  private ItemEventFilterSportBinding(LinearLayout rootView, LinearLayout sportHeader, TextView title, ImageView plusMinusIcon, ImageView expandIcon, RecyclerView sportRecycler) {
    this.rootView = rootView;
    this.sportHeader = sportHeader;
    this.title = title;
    this.plusMinusIcon = plusMinusIcon;
    this.expandIcon = expandIcon;
    this.sportRecycler = sportRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventFilterSportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout
    // params; attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_filter_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterSportBinding bind(View rootView) {
    int id = 0;
    // Lookups run in the order sportHeader, title, plusMinusIcon, sportRecycler. The first null
    // breaks out with id still holding that view's id, and the views after it are never searched.
    missingId: {
      id = R.id.sportHeader;
      LinearLayout sportHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportHeader == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.plusMinusIcon;
      ImageView plusMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusMinusIcon == null) {
        break missingId;
      }
      ImageView expandIcon = plusMinusIcon;
      id = R.id.sportRecycler;
      RecyclerView sportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sportRecycler == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout makes this cast throw ClassCastException
      // instead of the missing-view exception.
      return new ItemEventFilterSportBinding((LinearLayout) rootView, sportHeader, title, plusMinusIcon, expandIcon, sportRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
