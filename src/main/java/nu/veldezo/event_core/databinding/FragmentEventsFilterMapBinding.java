/*
 * Binds the filter map screen: a LinearLayout root with a back icon, a search field, a filter
 * icon, a map container, a list and an included footer row. The footer is held as a nested
 * binding. bind finds the footer's root view by id and passes it to
 * IncludeEventsFilterMapFooterBinding.bind, whose result becomes the footer field. Only the
 * three-argument inflate exists, so callers pass either a parent or null with false.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_events_filter_map; footer is the included count row.
 */
public final class FragmentEventsFilterMapBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final EditText searchInput;

  public final ImageView filterButton;

  public final FrameLayout mapContainer;

  public final RecyclerView recycler;

  /**
   * Holds a binding rather than a view; its root is the view found under R.id.footer.
   */
  public final IncludeEventsFilterMapFooterBinding footer;

  private FragmentEventsFilterMapBinding(LinearLayout rootView, ImageView back, EditText searchInput,
      ImageView filterButton, FrameLayout mapContainer, RecyclerView recycler,
      IncludeEventsFilterMapFooterBinding footer) {
    this.rootView = rootView;
    this.back = back;
    this.searchInput = searchInput;
    this.filterButton = filterButton;
    this.mapContainer = mapContainer;
    this.recycler = recycler;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsFilterMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container. Attaching
    // is left to addView below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_events_filter_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventsFilterMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.filterButton;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The footer id is checked like any other view before the nested bind runs, so a missing
      // footer root is reported here under R.id.footer.
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and reaches the caller unchanged.
      IncludeEventsFilterMapFooterBinding footerBinding = IncludeEventsFilterMapFooterBinding.bind(footer);
      return new FragmentEventsFilterMapBinding((LinearLayout) rootView, back, searchInput, filterButton,
          mapContainer, recycler, footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
