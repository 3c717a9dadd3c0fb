/*
 * Holds typed references to the distance filter item: a title, a value label and a range slider
 * under a LinearLayout root. Callers get an instance from inflate, which builds the view tree and
 * passes it to bind, or from bind on a tree inflated elsewhere. bind looks up each required child
 * by id and fails on the first one missing, so a binding that is returned always has every field
 * set.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_event_filter_distance.
 */
public final class ItemEventFilterDistanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView valueText;

  public final RangeSlider slider;

  private ItemEventFilterDistanceBinding(LinearLayout rootView, TextView title, TextView valueText, RangeSlider slider) {
    this.rootView = rootView;
    this.title = title;
    this.valueText = valueText;
    this.slider = slider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventFilterDistanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterDistanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can give the root the parent's
    // layout params, while the real attach is done by the next step; a true flag with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.item_event_filter_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterDistanceBinding bind(View rootView) {
    // id is reassigned before every lookup, so when a check breaks out of the block it still holds
    // the id that was not found. For example, a layout without valueText leaves R.id.valueText
    // here, and that name goes into the exception.
    int id = 0;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ItemEventFilterDistanceBinding((LinearLayout) rootView, title, valueText, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
