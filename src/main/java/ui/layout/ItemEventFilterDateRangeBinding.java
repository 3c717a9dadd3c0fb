/*
 * Binds the expandable date range filter. inflate builds the layout and hands its root to bind.
 * bind finds the header, title, icon, content panels, range list, custom range row, date text and
 * two icons below the root. Two fields are not looked up: container is the layout root itself, and
 * expandIcon is the same view as plusMinusIcon. bind returns the binding only after all ten
 * lookups succeed and otherwise throws with the first missing ID in the NullPointerException
 * message.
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
 * Binding of R.layout.item_event_filter_date_range.
 */
public final class ItemEventFilterDateRangeBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView when built by bind, giving callers public access to the root
   * as a LinearLayout.
   */
  public final LinearLayout container;

  public final LinearLayout dateHeader;

  public final TextView title;

  public final ImageView plusMinusIcon;

  /**
   * The same object as plusMinusIcon when built by bind, so a change made through either name
   * affects one icon.
   */
  public final ImageView expandIcon;

  public final LinearLayout content;

  public final LinearLayout dateContent;

  public final RecyclerView rvDateRanges;

  public final LinearLayout customRangeContainer;

  public final TextView dateText;

  public final ImageView iconImageView;

  public final ImageView clearIconImageView;

  /**
   * Private, so every instance comes from bind with all twelve child fields non-null.
   */
  private ItemEventFilterDateRangeBinding(LinearLayout rootView, LinearLayout container, LinearLayout dateHeader, TextView title, ImageView plusMinusIcon, ImageView expandIcon, LinearLayout content, LinearLayout dateContent, RecyclerView rvDateRanges, LinearLayout customRangeContainer, TextView dateText, ImageView iconImageView, ImageView clearIconImageView) {
    this.rootView = rootView;
    this.container = container;
    this.dateHeader = dateHeader;
    this.title = title;
    this.plusMinusIcon = plusMinusIcon;
    this.expandIcon = expandIcon;
    this.content = content;
    this.dateContent = dateContent;
    this.rvDateRanges = rvDateRanges;
    this.customRangeContainer = customRangeContainer;
    this.dateText = dateText;
    this.iconImageView = iconImageView;
    this.clearIconImageView = clearIconImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventFilterDateRangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterDateRangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_filter_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterDateRangeBinding bind(View rootView) {
    int id = 0;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check. container is taken from the root because
      // findChildViewById looks only below the root.
      LinearLayout container = (LinearLayout) rootView;
      id = R.id.dateHeader;
      LinearLayout dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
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
      // Copied from the icon just checked, so it needs no null check of its own.
      ImageView expandIcon = plusMinusIcon;
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.dateContent;
      LinearLayout dateContent = ViewBindings.findChildViewById(rootView, id);
      if (dateContent == null) {
        break missingId;
      }
      id = R.id.rvDateRanges;
      // No adapter or layout manager is set on this list here, so the caller must supply them
      // before it shows rows.
      RecyclerView rvDateRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvDateRanges == null) {
        break missingId;
      }
      id = R.id.customRangeContainer;
      LinearLayout customRangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (customRangeContainer == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }
      id = R.id.clearIconImageView;
      ImageView clearIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearIconImageView == null) {
        break missingId;
      }
      // rootView is cast again for the root field; it is the same object as container.
      return new ItemEventFilterDateRangeBinding((LinearLayout) rootView, container, dateHeader, title, plusMinusIcon, expandIcon, content, dateContent, rvDateRanges, customRangeContainer, dateText, iconImageView, clearIconImageView);
    }
    // id holds the last ID tried, so the message names the first of the ten lookups that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
