/*
 * Binds an item_settings_toggle row: icon, title, a Material switch and a divider. bind resolves
 * the four children in that order and throws a NullPointerException naming the first missing one.
 * Callers of a returned binding can therefore use every field without null checks. inflate creates
 * the row and goes through bind.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_settings_toggle.
 */
public final class ItemSettingsToggleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView title;

  /**
   * The switch control. bind only finds it; it sets no state or listener on it.
   */
  public final SwitchMaterial toggle;

  public final View divider;

  private ItemSettingsToggleBinding(LinearLayout rootView, ImageView icon, TextView title, SwitchMaterial toggle, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.toggle = toggle;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so layout params come from the parent, then attaches by hand.
   * attachToParent true therefore requires a non-null parent.
   */
  public static ItemSettingsToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsToggleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.toggle;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      return new ItemSettingsToggleBinding((LinearLayout) rootView, icon, title, toggle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with icon and title present but no toggle, id is R.id.toggle, the message names
    // toggle, and the divider is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
