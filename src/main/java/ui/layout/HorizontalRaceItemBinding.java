/*
 * Holds the root, icon and title for one of two button layouts. All are set through the public
 * constructor, with no lookup or checks.
 */
package ui.layout;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Icon-and-title binding shared by two button layouts: kind 0 is R.layout.button_event (merged into
 * an EventButton), kind 1 is R.layout.filter_button (a RelativeLayout added to a FilterButton).
 */
public final class HorizontalRaceItemBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  // The view the layout was inflated into (kind 0) or the layout's own root (kind 1).
  public final View rootView;

  /**
   * Typed as plain View, so a caller that needs image methods must cast it.
   */
  public final View icon;

  public final TextView title;

  /**
   * Stores each argument as given, so nothing guarantees that icon and title are descendants of
   * rootView.
   */
  public HorizontalRaceItemBinding(View rootView, View icon, TextView title, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
