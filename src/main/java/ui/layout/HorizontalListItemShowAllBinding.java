/*
 * Instances come only from the public constructor. It stores the card root, its three child views
 * and kind exactly as passed, with no lookup or null check.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.horizontal_list_item_show_all, the last card of a horizontal event list; kind records which of the merged layouts built it.
 */
public final class HorizontalListItemShowAllBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  /**
   * Returned by getRoot, typed as CardView; it is never null-checked, so it holds whatever the
   * caller passed.
   */
  private final CardView rootView;

  public final ImageView circleBackground;

  public final TextView eventCount;

  public final TextView showAll;

  public HorizontalListItemShowAllBinding(CardView rootView, ImageView circleBackground, TextView eventCount, TextView showAll, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.circleBackground = circleBackground;
    this.eventCount = eventCount;
    this.showAll = showAll;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
