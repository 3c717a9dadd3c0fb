/*
 * Binds an item_statistics view holding a value text and a subtitle text. bind requires both,
 * checks value first, and throws a NullPointerException naming the first missing one. inflate
 * creates the view and routes it through bind.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_statistics.
 */
public final class ItemStatisticsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView value;

  public final TextView subtitle;

  private ItemStatisticsBinding(LinearLayout rootView, TextView value, TextView subtitle) {
    this.rootView = rootView;
    this.value = value;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemStatisticsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached so the parent only lends layout params. Attaching through addView
   * afterwards requires a non-null parent.
   */
  public static ItemStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStatisticsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      return new ItemStatisticsBinding((LinearLayout) rootView, value, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both are missing, the message names only value, since subtitle is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
