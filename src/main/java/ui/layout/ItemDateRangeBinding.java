/*
 * Binds a date range row, its text and its checkbox image. inflate builds the layout and passes
 * the root to bind. bind finds both children and returns a binding, or throws with the first
 * missing ID.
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
 * Binding of R.layout.item_date_range.
 */
public final class ItemDateRangeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView rangeText;

  public final ImageView checkbox;

  /**
   * Private, so both child fields are non-null whenever a binding exists.
   */
  private ItemDateRangeBinding(LinearLayout rootView, TextView rangeText, ImageView checkbox) {
    this.rootView = rootView;
    this.rangeText = rangeText;
    this.checkbox = checkbox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row is returned unattached.
   */
  public static ItemDateRangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDateRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDateRangeBinding bind(View rootView) {
    // id is overwritten before every lookup, so its starting value never reaches the message.
    int id = 0;
    missingId: {
      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }
      // Checked after rangeText, so it is reported only when the text was found.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new ItemDateRangeBinding((LinearLayout) rootView, rangeText, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
