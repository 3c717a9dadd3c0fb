/*
 * Wraps the country list layout, a LinearLayout root holding a close ImageView and a RecyclerView.
 * inflate creates the tree, and bind resolves both ids in order and builds the instance. A missing
 * id ends in a NullPointerException that names it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_country_list.
 */
public final class FragmentCountryListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView close;

  public final RecyclerView recycler;

  private FragmentCountryListBinding(LinearLayout rootView, ImageView close, RecyclerView recycler) {
    this.rootView = rootView;
    this.close = close;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCountryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCountryListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching and added only on request, so bind
    // always receives the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCountryListBinding bind(View rootView) {
    int id;
    // close is looked up first, so if both views are absent the error names close rather than
    // recycler.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentCountryListBinding((LinearLayout) rootView, close, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
