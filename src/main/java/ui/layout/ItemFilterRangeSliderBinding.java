/*
 * Binding for the range slider filter item: a title container with a title label, and a
 * RangeSlider, all inside a LinearLayout root. inflate creates the tree from the layout and passes
 * it to bind. bind checks the three children in order and throws a NullPointerException naming the
 * first one not found. Every public field is final and non-null on a returned binding.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.RangeSlider;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_filter_range_slider.
 */
public final class ItemFilterRangeSliderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final RangeSlider slider;

  private ItemFilterRangeSliderBinding(LinearLayout rootView, LinearLayout titleContainer, TextView titleTextView, RangeSlider slider) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.slider = slider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFilterRangeSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterRangeSliderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is deferred to the addView call,
    // which runs when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_range_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterRangeSliderBinding bind(View rootView) {
    // The block's first statement assigns id, so it never reaches getResourceName unassigned.
    // Example: a present titleContainer with a missing titleTextView breaks with id equal to
    // R.id.titleTextView.
    int id;
    missingId: {
      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.slider;
      RangeSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }
      return new ItemFilterRangeSliderBinding((LinearLayout) rootView, titleContainer, titleTextView, slider);
    }
    // Throwing here means a layout that lacks titleContainer, titleTextView or slider fails at
    // bind time, not later when a caller reads the field.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
