/*
 * Binds an inflated fragment_following view tree under a LinearLayout root. It exposes close, scan
 * and add icons, a swipe-refresh layout, a scroll container, a recycler, and an included
 * empty-state sub-layout wrapped in its own binding. Instances come from inflate, which inflates
 * and passes the root on, or from bind on an existing root. bind checks ids in field order and
 * throws a NullPointerException naming the first one it cannot resolve. Every field of a returned
 * binding is therefore set.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_following.
 */
public final class FragmentFollowingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView close;

  public final ImageView scanQrButton;

  public final ImageView addButton;

  public final SwipeRefreshLayout swipeRefresh;

  public final FrameLayout scrollContainer;

  public final RecyclerView recycler;

  /**
   * Exposed as a nested binding, so its inner views are reached through that object rather than
   * through ids on this root.
   */
  public final IncludeFollowingEmptyBinding emptyStateView;

  /** The same view as {@link #swipeRefresh}, under the name some callers use. */
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The alias swipeRefreshLayout has no parameter of its own; it is assigned from swipeRefresh, so
   * both fields are always one instance.
   */
  private FragmentFollowingBinding(LinearLayout rootView, ImageView close, ImageView scanQrButton, ImageView addButton, SwipeRefreshLayout swipeRefresh, FrameLayout scrollContainer, RecyclerView recycler, IncludeFollowingEmptyBinding emptyStateView) {
    this.rootView = rootView;
    this.close = close;
    this.scanQrButton = scanQrButton;
    this.addButton = addButton;
    this.swipeRefresh = swipeRefresh;
    this.scrollContainer = scrollContainer;
    this.recycler = recycler;
    this.emptyStateView = emptyStateView;
    this.swipeRefreshLayout = swipeRefresh;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFollowingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFollowingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the returned
    // view is the layout root, which is what bind needs. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFollowingBinding bind(View rootView) {
    int id;
    // Each step overwrites id before its lookup, so a break leaves id on the failing view. For
    // example, if scrollContainer is absent, the recycler and emptyStateView lookups never run and
    // the message names scrollContainer.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.scanQrButton;
      ImageView scanQrButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrButton == null) {
        break missingId;
      }
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.emptyStateView;
      // The empty-state root is found as a plain View; the next line hands it to the nested
      // binding, which resolves its own children.
      View emptyStateView_ = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView_ == null) {
        break missingId;
      }
      IncludeFollowingEmptyBinding emptyStateView = IncludeFollowingEmptyBinding.bind(emptyStateView_);
      // The cast requires a LinearLayout root, and emptyStateView is passed as the nested binding
      // rather than as the raw View found above.
      return new FragmentFollowingBinding((LinearLayout) rootView, close, scanQrButton, addButton, swipeRefresh, scrollContainer, recycler, emptyStateView);
    }
    // The resource name gives the package:type/entry form of the missing id, which is more
    // readable than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
