/*
 * Wraps the item_settings_space layout, whose root is a bare Space with no children to look up, so
 * the binding holds only that root.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_settings_space.
 */
public final class ItemSettingsSpaceBinding implements ViewBinding {
  private final Space rootView;

  private ItemSettingsSpaceBinding(Space rootView) {
    this.rootView = rootView;
  }

  @Override
  public Space getRoot() {
    return rootView;
  }

  public static ItemSettingsSpaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingsSpaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_settings_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingsSpaceBinding bind(View rootView) {
    // With no child lookups, nothing else would reject a null root, so it is checked here before
    // the cast. A root that is not a Space throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemSettingsSpaceBinding((Space) rootView);
  }
}
