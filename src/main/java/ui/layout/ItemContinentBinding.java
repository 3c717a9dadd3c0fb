/*
 * Binds a continent header row with its name text and plus-minus icon. inflate builds the layout
 * unattached and optionally adds it to the parent. bind then finds both children and returns the
 * binding or throws naming the missing ID.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_continent, the header of a continent in the country list.
 */
public final class ItemContinentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView continentName;

  public final ImageView plusMinusIcon;

  /**
   * Private, so both child fields are always non-null.
   */
  private ItemContinentBinding(LinearLayout rootView, TextView continentName, ImageView plusMinusIcon) {
    this.rootView = rootView;
    this.continentName = continentName;
    this.plusMinusIcon = plusMinusIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added to it with addView.
   */
  public static ItemContinentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_continent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemContinentBinding bind(View rootView) {
    int id;
    // The name is checked first, so when both views are absent the message names continentName.
    missingId: {
      id = R.id.continentName;
      TextView continentName = ViewBindings.findChildViewById(rootView, id);
      if (continentName == null) {
        break missingId;
      }
      id = R.id.plusMinusIcon;
      ImageView plusMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusMinusIcon == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new ItemContinentBinding((LinearLayout) rootView, continentName, plusMinusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
