/*
 * Binds an item_settings_button row of icon, title and divider to typed fields. bind looks the
 * three children up in that order and throws a NullPointerException naming the first one absent,
 * so every field of a returned binding is non-null. inflate creates the row and passes it through
 * the same bind.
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
 * Binding of R.layout.item_settings_button.
 */
public final class ItemSettingsButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final View divider;

  private ItemSettingsButtonBinding(LinearLayout rootView, ImageView icon, TextView title, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSettingsButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached with the parent's layout params, then adds the root only when asked. In that
   * case parent must be non-null.
   */
  public static ItemSettingsButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsButtonBinding bind(View rootView) {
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
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      return new ItemSettingsButtonBinding((LinearLayout) rootView, icon, title, divider);
    }
    // id holds the failed lookup. Example: R.id.title when the icon exists but the title does not,
    // in which case divider is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
