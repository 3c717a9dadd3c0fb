/*
 * Inflates the horizontal sports list layout, requires a recycler view inside it, and wraps the
 * root and that recycler. inflate stores kind 0, which getRoot returns as a FrameLayout. For kind
 * 1 getRoot casts the root to TextView, and for kind 2 or any other value it casts to CardView.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SportsListBinding implements ViewBinding {
  // Selects which layout this binding belongs to, and with it the root's type.
  public final int kind;

  public final View root;

  public final View recycler;

  public static SportsListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so adding the returned root to parent is left to the caller.
    View rootView = inflater.inflate(R.layout.item_horizontal_sports_list, parent, false);

    RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycler);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SportsListBinding((FrameLayout) rootView, recycler, 0);
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return (FrameLayout) root;
      case 1:
        return (TextView) root;
      default:
        return (CardView) root;
    }
  }

  /**
   * kind must match the class of root, since getRoot casts by kind and a mismatch raises
   * ClassCastException.
   */
  public SportsListBinding(View root, View recycler, int kind) {
    this.kind = kind;
    this.root = root;
    this.recycler = recycler;
  }
}
