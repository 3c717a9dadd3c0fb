/*
 * Binds the selfie-action item views, a LinearLayout root with icon, title and divider children.
 * bind finds them by ID, in that order, and keeps them as plain View, so callers must cast icon
 * and title to their concrete types before using them. A missing child raises a
 * NullPointerException naming its resource.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_selfie_action.
 */
public final class ItemSelfieActionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind checks no type here; a wrong cast by the caller fails only when that
   * cast runs.
   */
  public final View icon;

  public final View title;

  public final View divider;

  private ItemSelfieActionBinding(LinearLayout rootView, View icon, View title, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSelfieActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelfieActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selfie_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelfieActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Only the root is cast, to LinearLayout; the children's runtime types are never checked.
      return new ItemSelfieActionBinding((LinearLayout) rootView, icon, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
