/*
 * Holds typed references to the event profile screen's views, with a pull-to-refresh layout as the
 * root. The view lookups are delegated: both inflate overloads end in bind, which hands the root
 * to EventProfileBinder and returns the binding it builds. The constructor fills the primary
 * fields from its arguments and then sets the alias fields from those same arguments, so each
 * alias and its source always hold one view. Only shareResult is looked up here, by the
 * constructor itself.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventActionButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.EventSwipeRefreshLayout;
import nu.veldezo.event_core.feature.profile.EventProfileBinder;

/**
 * Binding of R.layout.fragment_profile_event. The root is the pull-to-refresh layout, which is
 * also the swipeRefresh field; the lookups live in EventProfileBinder.
 */
public final class FragmentProfileEventBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as EventSwipeRefreshLayout, so callers need no cast.
   */
  private final EventSwipeRefreshLayout rootView;


  public final TextView activityHeader;

  public final RecyclerView activityRecycler;

  public final AppBarLayout appBarLayout;

  public final ImageView arrow;

  public final ImageView avatar;

  public final CardView avatarCard;

  public final ImageView avatarPlaceholder;

  public final ConstraintLayout bottomContent;

  public final EventProfileStateButton connectStartNrButton;

  public final View divider1;

  public final View divider2;

  public final TextView followers;

  public final LinearLayout followersContainer;

  public final TextView following;

  public final LinearLayout followingContainer;

  public final TextView headerTitle;

  public final LinearLayout logoutButton;

  public final EventActionButton qrButton;

  public final LinearLayout settingsButton;

  public final TextView startNumber;

  public final LinearLayout startNumberLayout;

  public final EventSwipeRefreshLayout swipeRefresh;

  public final LinearLayout topTab;

  public final TextView topTabText;

  /** The header's action row (the top tab) and its text, as the profile observer names them. */
  public final LinearLayout headerActions;

  public final TextView headerActionTxt;

  /** The root pull-to-refresh layout, under the name the refresh observer uses. */
  public final EventSwipeRefreshLayout swipeRefreshLayout;

  /** Opens the share-result screen of the profile's participant. */
  public final EventActionButton shareResult;

  /**
   * Public, unlike a constructor reachable only through bind, so a binding can be assembled from
   * outside this class; callers must pass every view already found, as nothing here checks any of
   * them for null.
   */
  public FragmentProfileEventBinding(EventSwipeRefreshLayout rootView,
      TextView activityHeader,
      RecyclerView activityRecycler,
      AppBarLayout appBarLayout,
      ImageView arrow,
      ImageView avatar,
      CardView avatarCard,
      ImageView avatarPlaceholder,
      ConstraintLayout bottomContent,
      EventProfileStateButton connectStartNrButton,
      View divider1,
      View divider2,
      TextView followers,
      LinearLayout followersContainer,
      TextView following,
      LinearLayout followingContainer,
      TextView headerTitle,
      LinearLayout logoutButton,
      EventActionButton qrButton,
      LinearLayout settingsButton,
      TextView startNumber,
      LinearLayout startNumberLayout,
      EventSwipeRefreshLayout swipeRefresh,
      LinearLayout topTab,
      TextView topTabText) {
    this.rootView = rootView;
    this.activityHeader = activityHeader;
    this.activityRecycler = activityRecycler;
    this.appBarLayout = appBarLayout;
    this.arrow = arrow;
    this.avatar = avatar;
    this.avatarCard = avatarCard;
    this.avatarPlaceholder = avatarPlaceholder;
    this.bottomContent = bottomContent;
    this.connectStartNrButton = connectStartNrButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.followers = followers;
    this.followersContainer = followersContainer;
    this.following = following;
    this.followingContainer = followingContainer;
    this.headerTitle = headerTitle;
    this.logoutButton = logoutButton;
    this.qrButton = qrButton;
    this.settingsButton = settingsButton;
    this.startNumber = startNumber;
    this.startNumberLayout = startNumberLayout;
    this.swipeRefresh = swipeRefresh;
    this.topTab = topTab;
    this.topTabText = topTabText;
    // Set after the primary fields from the same arguments; changing which view topTab, topTabText
    // or swipeRefresh receives changes these aliases with it.
    this.headerActions = topTab;
    this.headerActionTxt = topTabText;
    this.swipeRefreshLayout = swipeRefresh;
    // Looked up with a plain findViewById on the root rather than a required check, so shareResult
    // is null when the inflated layout has no view with this id, and callers must allow for that.
    this.shareResult = rootView.findViewById(R.id.shareResult);
  }

  @Override
  public EventSwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root only when asked, so the binding always wraps the
   * layout's own root; parent must be non-null if attachToParent is true, since addView is called
   * on it.
   */
  public static FragmentProfileEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileEventBinding bind(View rootView) {
    // Finding the views, and any failure to find them, is left to EventProfileBinder; the result
    // is returned unchecked.
    return EventProfileBinder.INSTANCE.invoke(rootView);
  }
}
