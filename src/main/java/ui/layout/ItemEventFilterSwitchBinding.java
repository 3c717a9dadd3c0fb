package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.SwitchItem;

/**
 * Binding of R.layout.item_event_filter_switch.
 */
public final class ItemEventFilterSwitchBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchItem switchItem;

  private ItemEventFilterSwitchBinding(LinearLayout rootView, SwitchItem switchItem) {
    this.rootView = rootView;
    this.switchItem = switchItem;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventFilterSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_filter_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterSwitchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.switchItem;
      SwitchItem switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }
      return new ItemEventFilterSwitchBinding((LinearLayout) rootView, switchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
