/*
 * Gives two row layouts one shape, card, icon, label and secondaryView, so code that fills rows
 * can treat both alike. The constructor that is called decides the mapping, and kind records it.
 * There is no inflate or bind, so callers build the instance from views they have already found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two list rows; the constructor's views land in different fields per kind.
 * Kind 0 is R.layout.horizontal_list_item_sport_fixed: (card, eventCount, image, card, title), the
 * event count is the label and the title the secondary text. Kind 1 is
 * R.layout.item_settings_feature: (layout, check, layout, divider, title), the title is the label,
 * the check mark the icon and the divider the secondary view.
 */
public final class ListItemBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  private final View rootView;

  public final View card;

  public final View icon;

  public final TextView label;

  public final View secondaryView;

  /**
   * This overload always sets kind to 0. eventCount becomes the label and title becomes
   * secondaryView, which is typed View and so loses its TextView type.
   */
  public ListItemBinding(View rootView, TextView eventCount, View image, View card, TextView title) {
    this.kind = 0;
    this.rootView = rootView;
    this.card = card;
    this.icon = image;
    this.label = eventCount;
    this.secondaryView = title;
  }

  /**
   * kind is taken from the caller unchecked, so nothing ties this overload to kind 1. Here title
   * becomes the label, check becomes the icon and layout becomes the card.
   */
  public ListItemBinding(View rootView, View check, View layout, View divider, TextView title, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.card = layout;
    this.icon = check;
    this.label = title;
    this.secondaryView = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
