/*
 * Binding for the race sport item: an icon plus name and distance labels in a LinearLayout root.
 * Only the three-argument inflate exists here, so callers must always supply the parent and the
 * attach flag. The tree is then resolved by bind, which requires all three children and throws on
 * the first one that is absent.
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
 * Binding of R.layout.item_event_race_sport.
 */
public final class ItemEventRaceSportBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final TextView distance;

  private ItemEventRaceSportBinding(LinearLayout rootView, ImageView icon, TextView name, TextView distance) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.distance = distance;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventRaceSportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. Attaching happens below only if
    // requested, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_event_race_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventRaceSportBinding bind(View rootView) {
    // id needs no initial value because the block's first statement assigns it, so every break
    // that reaches getResourceName has a real id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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
      // Lookups are done in the order icon, name, distance. The LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new ItemEventRaceSportBinding((LinearLayout) rootView, icon, name, distance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
