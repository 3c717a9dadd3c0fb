/*
 * Gives typed access to the ten child views of one event card in a horizontal list. inflate builds
 * the card from its layout and passes the root to bind. bind looks up each child by ID in order
 * and returns the binding only when all are present; otherwise it throws with the name of the
 * first missing ID. The constructor is public, so code can also assemble a binding from views it
 * already holds, with no lookup or null check.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.horizontal_list_item_event, an event card in a horizontal list.
 */
public final class HorizontalListItemEventBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View bullet;

  public final TextView date;

  public final ImageView favorite;

  public final ImageView flag;

  public final ImageView image;

  public final TextView location;

  public final ImageView logo;

  public final TextView name;

  public final ConstraintLayout sportsContainer;

  /**
   * A ConstraintLayout Flow helper. It is looked up like the other children and must be present.
   */
  public final Flow sportsFlow;

  public HorizontalListItemEventBinding(ConstraintLayout rootView, View bullet, TextView date, ImageView favorite, ImageView flag, ImageView image, TextView location, ImageView logo, TextView name, ConstraintLayout sportsContainer, Flow sportsFlow) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.date = date;
    this.favorite = favorite;
    this.flag = flag;
    this.image = image;
    this.location = location;
    this.logo = logo;
    this.name = name;
    this.sportsContainer = sportsContainer;
    this.sportsFlow = sportsFlow;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HorizontalListItemEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the card root itself. A true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.horizontal_list_item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalListItemEventBinding bind(View rootView) {
    int id;
    // Each one-line check breaks to the throw below with id still set to the ID just tried, so the
    // error names the view that failed.
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) break missingId;
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) break missingId;
      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) break missingId;
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) break missingId;
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) break missingId;
      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) break missingId;
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) break missingId;
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) break missingId;
      id = R.id.sportsContainer;
      ConstraintLayout sportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportsContainer == null) break missingId;
      id = R.id.sportsFlow;
      Flow sportsFlow = ViewBindings.findChildViewById(rootView, id);
      if (sportsFlow == null) break missingId;
      // The cast requires the layout root to be a ConstraintLayout; a different root fails here
      // with ClassCastException.
      return new HorizontalListItemEventBinding((ConstraintLayout) rootView, bullet, date, favorite, flag, image,
          location, logo, name, sportsContainer, sportsFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
