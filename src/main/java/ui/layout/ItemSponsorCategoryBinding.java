/*
 * Binds one item_sponsor_category row: a title, a description and a nested RecyclerView. bind
 * requires all three children in that order and throws a NullPointerException naming the first
 * missing one. inflate builds the row and passes it through bind, so a returned binding has no
 * null fields.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_sponsor_category: a group of sponsors with its title and description.
 */
public final class ItemSponsorCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView description;

  /**
   * Only located here. Its adapter and layout manager must be set by the caller before it shows
   * any items.
   */
  public final RecyclerView recycler;

  private ItemSponsorCategoryBinding(LinearLayout rootView, TextView title, TextView description, RecyclerView recycler) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSponsorCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached with the parent's layout params; attached only when requested, which then
   * needs a non-null parent.
   */
  public static ItemSponsorCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sponsor_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSponsorCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new ItemSponsorCategoryBinding((LinearLayout) rootView, title, description, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a row with a title but no description names description and skips the recycler
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
