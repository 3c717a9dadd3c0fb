/*
 * Binds one row of the tracking participant list: a LinearLayout with three text views for number,
 * name and status. Callers either inflate a row through the overloads or wrap an existing row with
 * bind. Both paths end in bind, so an instance holds all three views or is not built at all.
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
 * Binding of R.layout.item_tracking_participant.
 */
public final class ItemTrackingParticipantBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView number;

  public final TextView name;

  public final TextView status;

  private ItemTrackingParticipantBinding(LinearLayout rootView, TextView number, TextView name, TextView status) {
    this.rootView = rootView;
    this.number = number;
    this.name = name;
    this.status = status;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTrackingParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false and the row is then added with addView, so root stays the row itself.
   * Attaching inside the inflater would return the parent, which bind cannot cast to LinearLayout.
   */
  public static ItemTrackingParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tracking_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTrackingParticipantBinding bind(View rootView) {
    int id;
    // Lookups run in the order number, name, status and stop at the first miss, so only that view
    // is reported. For example, a row lacking both name and status reports the name id.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      return new ItemTrackingParticipantBinding((LinearLayout) rootView, number, name, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
