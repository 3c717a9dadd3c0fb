/*
 * Gives typed access to the icon and time views of a multi-sport transition row. inflate builds
 * the row from its layout and passes the root to bind. bind finds both children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package v2;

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
 * Binding of R.layout.item_multisport_stats_transition.
 */
public final class ItemMultisportStatsTransitionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView time;

  private ItemMultisportStatsTransitionBinding(LinearLayout rootView, ImageView icon, TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.time = time;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMultisportStatsTransitionBinding inflate(LayoutInflater inflater) {
    // With no container, the row stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ItemMultisportStatsTransitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach false returns the row's own root; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_multisport_stats_transition, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMultisportStatsTransitionBinding bind(View rootView) {
    int id;
    // icon is checked before time; when the block is left, id holds whichever lookup failed.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new ItemMultisportStatsTransitionBinding((LinearLayout) rootView, icon, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
