/*
 * Binds an analyze row holding an icon and a MaterialButton. inflate builds the layout and bind
 * finds both views below the root. bind returns a binding only when both exist and otherwise names
 * the first missing ID.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_analyze.
 */
public final class ItemAnalyzeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final MaterialButton button;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private ItemAnalyzeBinding(LinearLayout rootView, ImageView icon, MaterialButton button) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the row is returned unattached.
   */
  public static ItemAnalyzeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAnalyzeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAnalyzeBinding bind(View rootView) {
    int id;
    // The icon is checked before the button, so if both are missing the error names the icon ID.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Requires a LinearLayout root; a different root type fails the cast.
      return new ItemAnalyzeBinding((LinearLayout) rootView, icon, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
