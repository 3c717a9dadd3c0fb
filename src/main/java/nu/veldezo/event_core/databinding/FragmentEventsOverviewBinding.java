/*
 * Binds the events overview layout, a CoordinatorLayout root with an app bar, a header, a search
 * text view, a refresh layout and a list. bind resolves five ids in order and builds the binding.
 * The binding exposes six view fields because the refresh layout is reachable under two names.
 * inflate only creates the tree and hands it to bind.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_events_overview.
 */
public final class FragmentEventsOverviewBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ConstraintLayout header;

  /**
   * Typed as TextView, so bind accepts any TextView subclass under this id, an EditText included.
   */
  public final TextView searchBarInput;

  /**
   * Filled from the R.id.swipeRefreshEvents lookup; the alias below has no lookup of its own.
   */
  public final SwipeRefreshLayout swipeRefreshEvents;

  public final RecyclerView recycler;

  /** The same view as {@link #swipeRefreshEvents}, under the name some callers use. */
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentEventsOverviewBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ConstraintLayout header, TextView searchBarInput, SwipeRefreshLayout swipeRefreshEvents, RecyclerView recycler, SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.header = header;
    this.searchBarInput = searchBarInput;
    this.swipeRefreshEvents = swipeRefreshEvents;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentEventsOverviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventsOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so bind always gets the CoordinatorLayout
    // root. Asking to attach without a parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_events_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventsOverviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.searchBarInput;
      TextView searchBarInput = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInput == null) {
        break missingId;
      }
      id = R.id.swipeRefreshEvents;
      SwipeRefreshLayout swipeRefreshEvents = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshEvents == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // swipeRefreshEvents is passed for both the swipeRefreshEvents and swipeRefresh parameters.
      // The two fields therefore always refer to one object, and no R.id.swipeRefresh needs to
      // exist in this layout.
      return new FragmentEventsOverviewBinding((CoordinatorLayout) rootView, appBarLayout, header, searchBarInput, swipeRefreshEvents, recycler, swipeRefreshEvents);
    }
    // Reached only by a break. With header and recycler both missing, id still holds R.id.header,
    // the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
