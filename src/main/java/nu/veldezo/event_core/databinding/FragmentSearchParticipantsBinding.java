/*
 * Gives typed access to the views of the participant search screen: a back image, a search text
 * field, a swipe-refresh wrapper around a list, a scroll-to-top button and an arrow image. Callers
 * either use an inflate overload, which always ends in bind, or call bind on a tree they already
 * have. bind looks up every required ID in a fixed order and builds an instance only when all six
 * are found. The instance holds nothing except final references into that one view tree.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_search_participants.
 */
public final class FragmentSearchParticipantsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final EditText searchBar;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  public final FrameLayout scrollToTopButton;

  public final ImageView arrow;

  /** The same view as {@link #swipeRefresh}, under the name some callers use. */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /** The same view as {@link #recycler}, under the name some callers use. */
  public final RecyclerView recyclerView;

  private FragmentSearchParticipantsBinding(LinearLayout rootView, ImageView back, EditText searchBar, SwipeRefreshLayout swipeRefresh, RecyclerView recycler, FrameLayout scrollToTopButton, ImageView arrow) {
    this.rootView = rootView;
    this.back = back;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.scrollToTopButton = scrollToTopButton;
    this.arrow = arrow;
    // The two alias fields are filled from the same constructor arguments, so each pair always
    // holds one view object.
    this.swipeRefreshLayout = swipeRefresh;
    this.recyclerView = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchParticipantsBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragmentSearchParticipantsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand instead. Passing parent still lets
    // inflation build layout params for it, and bind receives the layout's own root rather than
    // the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchParticipantsBinding bind(View rootView) {
    // id always holds the last ID tried, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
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
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSearchParticipantsBinding((LinearLayout) rootView, back, searchBar, swipeRefresh, recycler, scrollToTopButton, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
