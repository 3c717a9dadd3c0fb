/*
 * Wraps an inflated fragment_find_participants view tree under a CoordinatorLayout root and
 * exposes its app bar, back and search icons, two recyclers, swipe-refresh layout, scroll-to-top
 * button and arrow icon as final fields. There are two entry points. inflate creates the tree,
 * optionally adds it to a parent, and hands the root to bind. bind can also be called directly on
 * an existing root. It resolves every id in a fixed order and fails fast with the first missing
 * one, so every field of a returned binding is non-null.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_find_participants.
 */
public final class FragmentFindParticipantsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView back;

  public final ImageView search;

  /**
   * This is a separate lookup from recycler, so the layout must contain both ids as distinct
   * RecyclerViews.
   */
  public final RecyclerView raceRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  public final FrameLayout scrollToTopButton;

  public final ImageView arrow;

  /** The same view as {@link #swipeRefresh}, under the name some callers use. */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** The same view as {@link #recycler}, under the name some callers use. */
  public final RecyclerView recyclerView;

  /**
   * Takes only the nine views; the two alias fields are filled from the swipeRefresh and recycler
   * parameters, so no extra ids are needed in the layout.
   */
  private FragmentFindParticipantsBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView back, ImageView search, RecyclerView raceRecycler, SwipeRefreshLayout swipeRefresh, RecyclerView recycler, FrameLayout scrollToTopButton, ImageView arrow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.search = search;
    this.raceRecycler = raceRecycler;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.scrollToTopButton = scrollToTopButton;
    this.arrow = arrow;
    // Both alias assignments reuse constructor parameters, so each alias stays the same instance
    // as its primary field for the binding's whole life.
    this.swipeRefreshLayout = swipeRefresh;
    this.recyclerView = recycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentFindParticipantsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFindParticipantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so layout params come from parent and
    // the returned view is the layout root that bind expects. A true attachToParent with a null
    // parent fails on the addView call.
    View root = inflater.inflate(R.layout.fragment_find_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFindParticipantsBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and id is overwritten before each one. A break therefore leaves
    // id on the first missing view. For example, if back is missing, the search, recycler and
    // later lookups never run, and the exception names back.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = R.id.raceRecycler;
      RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raceRecycler == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.scrollToTopButton;
      FrameLayout scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButton == null) {
        break missingId;
      }
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      // Casting to CoordinatorLayout makes the root's type part of the contract; a layout with a
      // different root type throws ClassCastException.
      return new FragmentFindParticipantsBinding((CoordinatorLayout) rootView, appBarLayout, back, search, raceRecycler, swipeRefresh, recycler, scrollToTopButton, arrow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message points
    // to the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
