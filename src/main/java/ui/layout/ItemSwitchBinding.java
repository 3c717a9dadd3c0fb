/*
 * Binds the item_switch layout, whose views are inflated directly into a parent the caller
 * supplies instead of under a root of their own. It keeps references to the title text, the toggle
 * and the divider. inflate adds the views to the parent and then passes that same parent to bind,
 * so the parent becomes the binding's root.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_switch.
 */
public final class ItemSwitchBinding implements ViewBinding {
  /**
   * This is the parent group the views were added to, not a view created by this layout.
   */
  private final View rootView;

  public final TextView title;

  public final SwitchMaterial toggle;

  public final View divider;

  private ItemSwitchBinding(View rootView, TextView title, SwitchMaterial toggle, View divider) {
    this.rootView = rootView;
    this.title = title;
    this.toggle = toggle;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required because the layout has no root of its own to return. A null
   * parent fails with the message "parent" before anything is inflated.
   */
  public static ItemSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_switch, parent);
    return bind(parent);
  }

  /**
   * Each id is looked up in turn, and the block stops at the first one that is absent. The labeled
   * block leaves id holding that id so the error can name it; for example, a missing toggle
   * reports the resource name of R.id.toggle.
   */
  public static ItemSwitchBinding bind(View rootView) {
    int id;
    missingId: {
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
      return new ItemSwitchBinding(rootView, title, toggle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
