package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.horizontal_list_item_event, an event card in a horizontal list.
 */
public final class HorizontalListItemEventBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bullet;

  public final TextView date;

  public final ImageView favorite;

  public final ImageView flag;

  public final ImageView image;

  public final TextView location;

  public final ImageView logo;

  public final TextView name;

  public final ConstraintLayout sportsContainer;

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
}
