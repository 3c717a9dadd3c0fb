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

  public final LinearLayout container;

  public final TextView title;

  public final ImageView expandIcon;

  public final LinearLayout content;

  public final LinearLayout dateContent;

  public final RecyclerView rvDateRanges;

  private ItemEventFilterDateRangeBinding(LinearLayout rootView, LinearLayout container, TextView title, ImageView expandIcon, LinearLayout content, LinearLayout dateContent, RecyclerView rvDateRanges) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.expandIcon = expandIcon;
    this.content = content;
    this.dateContent = dateContent;
    this.rvDateRanges = rvDateRanges;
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
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }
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
      RecyclerView rvDateRanges = ViewBindings.findChildViewById(rootView, id);
      if (rvDateRanges == null) {
        break missingId;
      }
      return new ItemEventFilterDateRangeBinding((LinearLayout) rootView, container, title, expandIcon, content, dateContent, rvDateRanges);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
