/*
 * Holds the views of one item_timetable row: a LinearLayout with a time, an icon, a title and a
 * subtitle, top and bottom breadcrumb views with their line segments, and a divider. inflate
 * builds the row detached, attaches it only on request, and then calls bind. bind resolves all
 * nine children in a fixed order and fails on the first one that is missing. After that, callers
 * reach every child through a field, with no further lookups.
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
 * Binding of R.layout.item_timetable: one timing loop of a race timetable, on the breadcrumb line.
 */
public final class ItemTimetableBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The four breadcrumb fields and the divider are typed as plain View, so a caller that needs a
   * subclass method has to cast.
   */
  public final View breadcrumbTop;

  public final View breadcrumbLineTop;

  public final View breadcrumbBottom;

  public final View breadcrumbLineBottom;

  public final ImageView icon;

  public final TextView time;

  public final TextView title;

  public final TextView subtitle;

  public final View divider;

  private ItemTimetableBinding(LinearLayout rootView, View breadcrumbTop, View breadcrumbLineTop, View breadcrumbBottom, View breadcrumbLineBottom, ImageView icon, TextView time, TextView title, TextView subtitle, View divider) {
    this.rootView = rootView;
    this.breadcrumbTop = breadcrumbTop;
    this.breadcrumbLineTop = breadcrumbLineTop;
    this.breadcrumbBottom = breadcrumbBottom;
    this.breadcrumbLineBottom = breadcrumbLineBottom;
    this.icon = icon;
    this.time = time;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached row with no parent layout params.
   */
  public static ItemTimetableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row is inflated with attach set to false, so the returned view is the row root and not the
   * parent. Passing attachToParent as true with a null parent throws from addView.
   */
  public static ItemTimetableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine ids are checked in declaration order, breadcrumbs first. Because id is reassigned
   * before each lookup, the error after the block names the first view that was missing. For
   * example, a row without a subtitle reports R.id.subtitle even if the divider is also missing.
   */
  public static ItemTimetableBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.breadcrumbTop;
      View breadcrumbTop = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbTop == null) {
        break missingId;
      }
      id = R.id.breadcrumbLineTop;
      View breadcrumbLineTop = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbLineTop == null) {
        break missingId;
      }
      id = R.id.breadcrumbBottom;
      View breadcrumbBottom = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbBottom == null) {
        break missingId;
      }
      id = R.id.breadcrumbLineBottom;
      View breadcrumbLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumbLineBottom == null) {
        break missingId;
      }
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // This cast requires the root to be a LinearLayout. Calling bind with any other root throws
      // a ClassCastException here, even after all the lookups have succeeded.
      return new ItemTimetableBinding((LinearLayout) rootView, breadcrumbTop, breadcrumbLineTop, breadcrumbBottom, breadcrumbLineBottom, icon, time, title, subtitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
