/*
 * Binds the country row's flag, name and event count, all required. bind is the one place that
 * checks the tree, and both inflate paths go through it.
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
 * Binding of R.layout.country.
 */
public final class CountryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView flag;

  public final TextView name;

  public final TextView eventsAmount;

  private CountryBinding(LinearLayout rootView, ImageView flag, TextView name, TextView eventsAmount) {
    this.rootView = rootView;
    this.flag = flag;
    this.name = name;
    this.eventsAmount = eventsAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; with attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CountryBinding bind(View rootView) {
    int id;
    // Lookups run flag, name, eventsAmount; the first null breaks out with id still holding that
    // view's id.
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.eventsAmount;
      TextView eventsAmount = ViewBindings.findChildViewById(rootView, id);
      if (eventsAmount == null) {
        break missingId;
      }
      return new CountryBinding((LinearLayout) rootView, flag, name, eventsAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying the resource name, rather
    // than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
