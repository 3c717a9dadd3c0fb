/*
 * Gives typed access to the countries overview item: a LinearLayout holding countryContainer and a
 * showAll label. inflate creates the views and bind resolves them by id. A binding is returned
 * only when both views are found; otherwise bind throws, naming the missing one.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_events_overview_countries.
 */
public final class ItemEventsOverviewCountriesBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The lookup's generic result is checked against LinearLayout where it is assigned. A view with
   * this id but of another type fails with ClassCastException rather than the missing-view error.
   */
  public final LinearLayout countryContainer;

  public final TextView showAll;

  private ItemEventsOverviewCountriesBinding(LinearLayout rootView, LinearLayout countryContainer, TextView showAll) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.showAll = showAll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventsOverviewCountriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView runs when attachToParent
    // is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_events_overview_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventsOverviewCountriesBinding bind(View rootView) {
    // If countryContainer is present but showAll is not, the block breaks with id equal to
    // R.id.showAll, and the exception text ends with that id's resource name.
    int id;
    missingId: {
      id = R.id.countryContainer;
      LinearLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }
      id = R.id.showAll;
      TextView showAll = ViewBindings.findChildViewById(rootView, id);
      if (showAll == null) {
        break missingId;
      }
      return new ItemEventsOverviewCountriesBinding((LinearLayout) rootView, countryContainer, showAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
