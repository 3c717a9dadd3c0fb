/*
 * Binds the ranking list screen, whose root is a CoordinatorLayout holding an app bar with race
 * selection, filter, search and info controls, a linked participant entry, two recyclers and a
 * scroll-to-top control. The inflate overloads inflate the layout and hand its root to bind. bind
 * resolves seventeen ids in declaration order, wraps the linkedParticipant view in its own
 * ItemLinkedParticipantBinding, and throws as soon as one id is missing. The resulting fields
 * never change, and getRoot gives the CoordinatorLayout to place on screen.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_ranking_list.
 */
public final class FragmentRankingListBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a CoordinatorLayout,
   * and the cast in bind requires exactly that class or a subclass.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout raceContainer;

  public final TextView raceName;

  public final ImageView dropdownArrow;

  public final ImageView filterButton;

  public final ImageView searchButton;

  public final ImageView infoButton;

  public final TextView name;

  public final TextView state;

  public final TextView officialText;

  /**
   * A nested binding rather than a view; the participant row's inner views are reached through it.
   */
  public final ItemLinkedParticipantBinding linkedParticipant;

  public final RecyclerView rankingRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final FrameLayout recyclerContainer;

  public final RecyclerView resultsRecycler;

  public final FrameLayout scrollToTopButton;

  public final ImageView arrow;

  private FragmentRankingListBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, LinearLayout raceContainer, TextView raceName, ImageView dropdownArrow, ImageView filterButton, ImageView searchButton, ImageView infoButton, TextView name, TextView state, TextView officialText, ItemLinkedParticipantBinding linkedParticipant, RecyclerView rankingRecycler, SwipeRefreshLayout swipeRefresh, FrameLayout recyclerContainer, RecyclerView resultsRecycler, FrameLayout scrollToTopButton, ImageView arrow) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.raceContainer = raceContainer;
    this.raceName = raceName;
    this.dropdownArrow = dropdownArrow;
    this.filterButton = filterButton;
    this.searchButton = searchButton;
    this.infoButton = infoButton;
    this.name = name;
    this.state = state;
    this.officialText = officialText;
    this.linkedParticipant = linkedParticipant;
    this.rankingRecycler = rankingRecycler;
    this.swipeRefresh = swipeRefresh;
    this.recyclerContainer = recyclerContainer;
    this.resultsRecycler = resultsRecycler;
    this.scrollToTopButton = scrollToTopButton;
    this.arrow = arrow;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equal to inflate(inflater, null, false), so the caller must add the result to a container
   * itself.
   */
  public static FragmentRankingListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRankingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRankingListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // Each lookup runs findViewById on the root's children, which descends through their whole
      // subtrees. Views nested inside appBarLayout, such as raceName, are therefore found from the
      // root without first resolving their container.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.raceContainer;
      LinearLayout raceContainer = ViewBindings.findChildViewById(rootView, id);
      if (raceContainer == null) {
        break missingId;
      }
      id = R.id.raceName;
      TextView raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }
      id = R.id.dropdownArrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }
      id = R.id.filterButton;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }
      id = R.id.officialText;
      TextView officialText = ViewBindings.findChildViewById(rootView, id);
      if (officialText == null) {
        break missingId;
      }
      id = R.id.linkedParticipant;
      // Fetched as a plain View and wrapped on the next line. A missing linkedParticipant id
      // breaks out here, before ItemLinkedParticipantBinding.bind is ever called.
      View linkedParticipant_ = ViewBindings.findChildViewById(rootView, id);
      if (linkedParticipant_ == null) {
        break missingId;
      }
      ItemLinkedParticipantBinding linkedParticipant = ItemLinkedParticipantBinding.bind(linkedParticipant_);
      id = R.id.rankingRecycler;
      RecyclerView rankingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecycler == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      // Order matters for diagnosis: with both rankingRecycler and swipeRefresh absent, only
      // rankingRecycler is reported, and supplying it then exposes swipeRefresh on the next run.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recyclerContainer;
      FrameLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }
      id = R.id.resultsRecycler;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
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
      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, for example the ImageView run filterButton, searchButton, infoButton, so a
      // swap would still compile and bind the wrong views.
      return new FragmentRankingListBinding((CoordinatorLayout) rootView, appBarLayout, raceContainer, raceName, dropdownArrow, filterButton, searchButton, infoButton, name, state, officialText, linkedParticipant, rankingRecycler, swipeRefresh, recyclerContainer, resultsRecycler, scrollToTopButton, arrow);
    }
    // id still holds the value set before the failing break, so this resolves that exact view's
    // name; if only the last lookup failed, it ends in id/arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
