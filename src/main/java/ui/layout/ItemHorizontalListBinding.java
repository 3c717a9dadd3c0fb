/*
 * Binding for the item_horizontal_sports_list layout: a FrameLayout root holding a single
 * RecyclerView. inflate builds the tree and hands it to bind. bind resolves the recycler by id or
 * throws an exception naming it, so a returned binding always has a non-null recycler.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_horizontal_sports_list.
 */
public final class ItemHorizontalListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recycler;

  private ItemHorizontalListBinding(FrameLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemHorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens below on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_sports_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHorizontalListBinding bind(View rootView) {
    // With one lookup, the only id that can reach the exception is R.id.recycler.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // This root is a FrameLayout, not a LinearLayout; a root of another type fails the cast with
      // ClassCastException.
      return new ItemHorizontalListBinding((FrameLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
