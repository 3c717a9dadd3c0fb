/*
 * Binding for the events overview header row: a LinearLayout with a text label and an arrow image.
 * Construction goes through inflate or bind. bind checks text before arrow and throws a
 * NullPointerException naming whichever is missing first, so a returned binding never holds null
 * views.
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
 * Binding of R.layout.item_events_overview_header.
 */
public final class ItemEventsOverviewHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView text;

  public final ImageView arrow;

  private ItemEventsOverviewHeaderBinding(LinearLayout rootView, TextView text, ImageView arrow) {
    this.rootView = rootView;
    this.text = text;
    this.arrow = arrow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventsOverviewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the parent given keeps the parent's layout params on
    // the root; the manual addView below runs only when asked.
    View root = inflater.inflate(R.layout.item_events_overview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventsOverviewHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      return new ItemEventsOverviewHeaderBinding((LinearLayout) rootView, text, arrow);
    }
    // getResourceName turns the int id into its package-qualified name, such as one ending in
    // id/arrow when the arrow lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
