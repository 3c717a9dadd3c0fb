/*
 * Holds typed references to the views of the timeline fragment layout, so callers can reach them
 * without their own lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind finds each required child by ID in a fixed order. It either returns a binding holding all
 * of them or throws, naming the first ID it could not find. Every field is final and set once in
 * the private constructor, so one binding always describes one tree and can only be obtained
 * through inflate or bind.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_timeline.
 */
public final class FragmentTimelineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the view it receives to that type.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout content;

  public final LinearLayout switchEvent;

  public final ImageView favorites;

  public final FrameLayout notificationContainer;

  public final ImageView notifications;

  public final ImageView unreadIndicator;

  public final RecyclerView headerRecycler;

  public final RecyclerView followingRecycler;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recycler;

  public final FrameLayout scrollToTopButton;

  public final ImageView arrow;

  /**
   * Private, so every instance comes from bind, which guarantees that all thirteen child
   * references are non-null.
   */
  private FragmentTimelineBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, LinearLayout content, LinearLayout switchEvent, ImageView favorites, FrameLayout notificationContainer, ImageView notifications, ImageView unreadIndicator, RecyclerView headerRecycler, RecyclerView followingRecycler, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recycler, FrameLayout scrollToTopButton, ImageView arrow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.switchEvent = switchEvent;
    this.favorites = favorites;
    this.notificationContainer = notificationContainer;
    this.notifications = notifications;
    this.unreadIndicator = unreadIndicator;
    this.headerRecycler = headerRecycler;
    this.followingRecycler = followingRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recycler = recycler;
    this.scrollToTopButton = scrollToTopButton;
    this.arrow = arrow;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the inflater has no parent to
   * resolve the root's layout parameters against.
   */
  public static FragmentTimelineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the inflater returns the layout root itself rather than the parent;
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The one-argument inflate always
      // passes false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTimelineBinding bind(View rootView) {
    // Records the ID being looked up at each step, so that after a break it still names the view
    // that was absent.
    int id;
    // Labeled block: each failed lookup breaks out to the error code after it, and the return
    // inside runs only when all thirteen lookups succeed.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView, so each of these views must be a descendant of
      // the root; it returns null when no descendant has the ID.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.switchEvent;
      LinearLayout switchEvent = ViewBindings.findChildViewById(rootView, id);
      if (switchEvent == null) {
        break missingId;
      }
      id = R.id.favorites;
      ImageView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }
      id = R.id.notificationContainer;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }
      id = R.id.notifications;
      ImageView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }
      id = R.id.unreadIndicator;
      ImageView unreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unreadIndicator == null) {
        break missingId;
      }
      id = R.id.headerRecycler;
      RecyclerView headerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (headerRecycler == null) {
        break missingId;
      }
      id = R.id.followingRecycler;
      RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followingRecycler == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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
      // Throws ClassCastException, rather than the NullPointerException below, when the view
      // passed in is not a CoordinatorLayout.
      return new FragmentTimelineBinding((CoordinatorLayout) rootView, appBarLayout, content, switchEvent, favorites, notificationContainer, notifications, unreadIndicator, headerRecycler, followingRecycler, swipeRefreshLayout, recycler, scrollToTopButton, arrow);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so a
    // failed recycler lookup gives a message ending in id/recycler. It reads the name from
    // rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
