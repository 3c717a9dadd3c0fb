/*
 * Holds the check mark, divider, icon, info text and name-and-distance text of a race row, with an
 * int kind stored as given. There is no inflate or bind, so the caller supplies already found
 * views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.list_item_race, a race row with a check mark; kind records which of the
 * merged layouts built it, every kind keeps the same views.
 */
public final class RaceItemBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  private final View rootView;

  public final ImageView check;

  public final View divider;

  public final ImageView icon;

  public final TextView info;

  public final TextView nameAndDistance;

  /**
   * Every argument is kept unchanged. Neither kind nor the views are checked for range or null.
   */
  public RaceItemBinding(View rootView, ImageView check, View divider, ImageView icon, TextView info,
      TextView nameAndDistance, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.check = check;
    this.divider = divider;
    this.icon = icon;
    this.info = info;
    this.nameAndDistance = nameAndDistance;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
