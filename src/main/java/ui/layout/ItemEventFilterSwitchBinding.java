/*
 * Binds the filter switch item, whose root view is itself a SwitchItem. No child lookup is needed,
 * and getRoot and switchItem return the same instance.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import nu.veldezo.event_core.components.SwitchItem;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_event_filter_switch.
 */
public final class ItemEventFilterSwitchBinding implements ViewBinding {
  private final SwitchItem rootView;

  public final SwitchItem switchItem;

  private ItemEventFilterSwitchBinding(SwitchItem rootView, SwitchItem switchItem) {
    this.rootView = rootView;
    this.switchItem = switchItem;
  }

  @Override
  public SwitchItem getRoot() {
    return rootView;
  }

  public static ItemEventFilterSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params. addView
    // is then done only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_event_filter_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterSwitchBinding bind(View rootView) {
    // The layout's root is the switch itself
    SwitchItem switchItem = (SwitchItem) rootView;
    // Passing one view twice makes rootView and switchItem aliases. A root of any other type fails
    // the cast above with ClassCastException.
    return new ItemEventFilterSwitchBinding(switchItem, switchItem);
  }
}
