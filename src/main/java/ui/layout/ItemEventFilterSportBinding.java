package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_event_filter_sport.
 */
public final class ItemEventFilterSportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView expandIcon;

  public final RecyclerView sportRecycler;

  private ItemEventFilterSportBinding(LinearLayout rootView, ImageView expandIcon, RecyclerView sportRecycler) {
    this.rootView = rootView;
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
    View root = inflater.inflate(R.layout.item_event_filter_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterSportBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }
      id = R.id.sportRecycler;
      RecyclerView sportRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sportRecycler == null) {
        break missingId;
      }
      return new ItemEventFilterSportBinding((LinearLayout) rootView, expandIcon, sportRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
