/*
 * Wraps the filter-map footer views, a LinearLayout root holding one TextView, countText. inflate
 * builds the tree, and bind finds countText by ID, throwing a NullPointerException naming the ID
 * when it is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_events_filter_map_footer.
 */
public final class IncludeEventsFilterMapFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countText;

  private IncludeEventsFilterMapFooterBinding(LinearLayout rootView, TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeEventsFilterMapFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated root to parent only when asked, and parent must be non-null in that case.
   */
  public static IncludeEventsFilterMapFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_events_filter_map_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeEventsFilterMapFooterBinding bind(View rootView) {
    // Starts at 0, but the block always assigns R.id.countText before any break, so the error path
    // never looks up ID 0.
    int id = 0;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      // Casts the root to LinearLayout, so a root of another type throws ClassCastException here.
      return new IncludeEventsFilterMapFooterBinding((LinearLayout) rootView, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
