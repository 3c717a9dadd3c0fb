/*
 * Binds the explore screen, a CoordinatorLayout root holding an app bar with favorites and
 * notification controls, a refresh layout, four lists, two section headers and a card. inflate
 * builds the tree, bind looks up all thirteen ids in a fixed order, and the private constructor
 * runs only after every lookup succeeds. A missing view ends in a NullPointerException naming the
 * first id not found. The fields never change afterwards.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_explore.
 */
public final class FragmentExploreBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView favoritesButton;

  /**
   * notificationContainer, notificationsButton and unreadIndicator come from separate lookups from
   * rootView, so bind does not check that the button and indicator sit inside the container.
   */
  public final FrameLayout notificationContainer;

  public final ImageView notificationsButton;

  public final ImageView unreadIndicator;

  /**
   * headerRecycler, widgetRecycler, featuredRecycler and raceRecycler share one type. Ids swapped
   * between them in the layout pass bind and only change which list each field holds.
   */
  public final RecyclerView headerRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView shortcutsHeader;

  public final RecyclerView widgetRecycler;

  public final RecyclerView featuredRecycler;

  public final TextView raceHeader;

  /**
   * Typed as MaterialCardView, so another class under R.id.raceCard passes the null check but
   * throws ClassCastException at the assignment in bind.
   */
  public final MaterialCardView raceCard;

  public final RecyclerView raceRecycler;

  private FragmentExploreBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ImageView favoritesButton, FrameLayout notificationContainer, ImageView notificationsButton, ImageView unreadIndicator, RecyclerView headerRecycler, SwipeRefreshLayout swipeRefresh, TextView shortcutsHeader, RecyclerView widgetRecycler, RecyclerView featuredRecycler, TextView raceHeader, MaterialCardView raceCard, RecyclerView raceRecycler) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoritesButton = favoritesButton;
    this.notificationContainer = notificationContainer;
    this.notificationsButton = notificationsButton;
    this.unreadIndicator = unreadIndicator;
    this.headerRecycler = headerRecycler;
    this.swipeRefresh = swipeRefresh;
    this.shortcutsHeader = shortcutsHeader;
    this.widgetRecycler = widgetRecycler;
    this.featuredRecycler = featuredRecycler;
    this.raceHeader = raceHeader;
    this.raceCard = raceCard;
    this.raceRecycler = raceRecycler;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentExploreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExploreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false so that bind gets the root. addView attaches it only when asked
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentExploreBinding bind(View rootView) {
    int id;
    // Lookups follow field order. If favoritesButton and raceCard were both missing, id would stop
    // at favoritesButton and the message would name it.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.favoritesButton;
      ImageView favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }
      id = R.id.notificationContainer;
      FrameLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }
      id = R.id.notificationsButton;
      ImageView notificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationsButton == null) {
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
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.shortcutsHeader;
      TextView shortcutsHeader = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsHeader == null) {
        break missingId;
      }
      id = R.id.widgetRecycler;
      RecyclerView widgetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (widgetRecycler == null) {
        break missingId;
      }
      id = R.id.featuredRecycler;
      RecyclerView featuredRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuredRecycler == null) {
        break missingId;
      }
      id = R.id.raceHeader;
      TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
      if (raceHeader == null) {
        break missingId;
      }
      id = R.id.raceCard;
      MaterialCardView raceCard = ViewBindings.findChildViewById(rootView, id);
      if (raceCard == null) {
        break missingId;
      }
      id = R.id.raceRecycler;
      RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raceRecycler == null) {
        break missingId;
      }
      // The root cast throws ClassCastException when the layout's root is not a CoordinatorLayout.
      // The thirteen found views go to the constructor in field order.
      return new FragmentExploreBinding((CoordinatorLayout) rootView, appBarLayout, favoritesButton, notificationContainer, notificationsButton, unreadIndicator, headerRecycler, swipeRefresh, shortcutsHeader, widgetRecycler, featuredRecycler, raceHeader, raceCard, raceRecycler);
    }
    // Reached only through a break. getResourceName gives the id's package:type/entry name, which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
