/*
 * Binding for the header counter item: a title and an event date label in a LinearLayout root.
 * inflate builds the tree, and bind resolves both labels by id. A NullPointerException names the
 * first label missing, so a returned binding always has both TextViews.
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
 * Binding of R.layout.item_header_counter.
 */
public final class ItemHeaderCounterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView eventDate;

  private ItemHeaderCounterBinding(LinearLayout rootView, TextView title, TextView eventDate) {
    this.rootView = rootView;
    this.title = title;
    this.eventDate = eventDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderCounterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemHeaderCounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false; addView later needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderCounterBinding bind(View rootView) {
    // Because title is checked first, a layout missing both labels is reported as missing title
    // only.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }
      return new ItemHeaderCounterBinding((LinearLayout) rootView, title, eventDate);
    }
    // getResourceName maps the failed id to its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
