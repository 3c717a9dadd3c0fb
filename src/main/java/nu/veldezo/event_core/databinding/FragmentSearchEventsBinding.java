/*
 * Binds the event search screen: a back icon, a text input, a refreshable list and a scroll-to-top
 * icon under a LinearLayout root. inflate produces the tree and calls bind, which resolves five
 * ids in order and throws on the first absent one. The input is exposed under two field names, so
 * text or listeners set through either one act on the same EditText.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_search_events.
 */
public final class FragmentSearchEventsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final EditText searchBarInput;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  /**
   * An ImageView here, whereas the ranking list binds scrollToTopButton as a FrameLayout; the
   * field type follows this layout's own view.
   */
  public final ImageView scrollToTopButton;

  /** The same view as {@link #searchBarInput}, under the name some callers use. */
  public final EditText searchField;

  private FragmentSearchEventsBinding(LinearLayout rootView, ImageView back, EditText searchBarInput, SwipeRefreshLayout swipeRefresh, RecyclerView recycler, ImageView scrollToTopButton, EditText searchField) {
    this.rootView = rootView;
    this.back = back;
    this.searchBarInput = searchBarInput;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.scrollToTopButton = scrollToTopButton;
    this.searchField = searchField;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSearchEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchEventsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.searchBarInput;
      // This single lookup feeds both input fields. There is no separate check for searchField, so
      // a layout needs only the searchBarInput id.
      EditText searchBarInput = ViewBindings.findChildViewById(rootView, id);
      if (searchBarInput == null) {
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
      ImageView scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTopButton == null) {
        break missingId;
      }
      // The cast to LinearLayout happens only after all five lookups succeed, so a root of another
      // class fails here with ClassCastException rather than the missing-view error.
      return new FragmentSearchEventsBinding((LinearLayout) rootView, back, searchBarInput, swipeRefresh, recycler, scrollToTopButton, searchBarInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
