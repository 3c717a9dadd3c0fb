/*
 * Holds the card, icon, title and subtitle of a shortcut row, together with an int kind that is
 * stored as given. It has no inflate or bind, so whoever inflates the row must find the views and
 * call the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.item_info, a shortcut row; kind records which of the merged layouts built it,
 * every kind keeps the same views.
 */
public final class ItemInfoBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  private final View rootView;

  public final CardView card;

  public final ImageView icon;

  public final TextView subtitle;

  public final TextView title;

  /**
   * Every argument is stored unchanged. kind is not checked, and null views are not rejected.
   */
  public ItemInfoBinding(View rootView, CardView card, ImageView icon, TextView subtitle, TextView title, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
