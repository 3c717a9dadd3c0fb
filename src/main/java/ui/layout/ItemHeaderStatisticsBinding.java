/*
 * Binding for the statistics header: a title label plus a ConstraintLayout value container and a
 * Flow helper, under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * looks up title, valueContainer and valueFlow in that order and throws on the first one missing.
 * All three references are final once the binding is built.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_header_statistics.
 */
public final class ItemHeaderStatisticsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ConstraintLayout valueContainer;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references. It is itself a View
   * with an id, so findChildViewById finds it like any other child.
   */
  public final Flow valueFlow;

  private ItemHeaderStatisticsBinding(LinearLayout rootView, TextView title, ConstraintLayout valueContainer, Flow valueFlow) {
    this.rootView = rootView;
    this.title = title;
    this.valueContainer = valueContainer;
    this.valueFlow = valueFlow;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderStatisticsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's declared layout size is not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderStatisticsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params during inflation. The optional addView afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_header_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderStatisticsBinding bind(View rootView) {
    // id is assigned before each lookup. A missing valueFlow therefore breaks with R.id.valueFlow
    // even after the container was found.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.valueContainer;
      ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
      if (valueContainer == null) {
        break missingId;
      }
      id = R.id.valueFlow;
      Flow valueFlow = ViewBindings.findChildViewById(rootView, id);
      if (valueFlow == null) {
        break missingId;
      }
      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new ItemHeaderStatisticsBinding((LinearLayout) rootView, title, valueContainer, valueFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
