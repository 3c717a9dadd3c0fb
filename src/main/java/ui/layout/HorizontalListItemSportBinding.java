/*
 * Holds a sport card's root and its child views exactly as passed to the public constructor, with
 * no lookup or null check; getRoot returns the stored root.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.horizontal_list_item_sport; the root card is also the card field.
 */
public final class HorizontalListItemSportBinding implements ViewBinding {
  private final CardView rootView;

  public final TextView eventCount;

  public final ImageView image;

  /**
   * Nothing here links card to rootView. A caller who needs them to be the same view must pass the
   * same CardView for both.
   */
  public final CardView card;

  public final TextView title;

  public HorizontalListItemSportBinding(CardView rootView, TextView eventCount, ImageView image, CardView card, TextView title) {
    this.rootView = rootView;
    this.eventCount = eventCount;
    this.image = image;
    this.card = card;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
