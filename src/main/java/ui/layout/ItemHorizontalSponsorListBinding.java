/*
 * Binding for the horizontal sponsor list: a LinearLayout root holding one RecyclerView. inflate
 * creates the tree and passes it to bind. bind finds sponsorRecycler among the root's descendants
 * or throws an exception naming its id, so callers never receive a binding with a null recycler.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_horizontal_sponsor_list.
 */
public final class ItemHorizontalSponsorListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView sponsorRecycler;

  private ItemHorizontalSponsorListBinding(LinearLayout rootView, RecyclerView sponsorRecycler) {
    this.rootView = rootView;
    this.sponsorRecycler = sponsorRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHorizontalSponsorListBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params, so its declared width and height
    // take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  public static ItemHorizontalSponsorListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and attach false keeps the parent's layout params on the root;
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_sponsor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHorizontalSponsorListBinding bind(View rootView) {
    // The single lookup assigns id first, so a failed search reports R.id.sponsorRecycler by its
    // resource name.
    int id;
    missingId: {
      id = R.id.sponsorRecycler;
      RecyclerView sponsorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRecycler == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if the root is of another type.
      return new ItemHorizontalSponsorListBinding((LinearLayout) rootView, sponsorRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
