/*
 * Holds typed references to the global profile screen's views: avatar, follow counts, the events
 * list with its empty-state include, and the settings and logout rows. Both inflate overloads end
 * in bind, which looks up each required id in order below the root, binds the eventsEmpty include
 * through its own binding class, and throws naming the first id not found. The root is the refresh
 * layout itself and is stored twice, as rootView and swipeRefresh, so no lookup is made for it.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_profile_global. The root is the pull-to-refresh layout, which is
 * also the swipeRefresh field.
 */
public final class FragmentProfileGlobalBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as SwipeRefreshLayout, so callers need no cast.
   */
  private final SwipeRefreshLayout rootView;

  public final SwipeRefreshLayout swipeRefresh;

  public final CardView avatarCard;

  public final ImageView avatar;

  public final ImageView avatarPlaceholder;

  public final TextView headerTitle;

  public final LinearLayout followingContainer;

  public final TextView following;

  public final LinearLayout followersContainer;

  public final TextView followers;

  public final TextView eventsHeader;

  public final RecyclerView eventsRecycler;

  /**
   * A nested binding for the included empty-state layout rather than a plain View, so its inner
   * views are reached through it.
   */
  public final IncludeProfileEventsEmptyBinding eventsEmpty;

  public final LinearLayout settingsButton;

  public final LinearLayout logoutButton;

  /**
   * Private, so instances come only from bind; there is no swipeRefresh parameter, because the
   * body fills that field from rootView.
   */
  private FragmentProfileGlobalBinding(SwipeRefreshLayout rootView, CardView avatarCard, ImageView avatar,
      ImageView avatarPlaceholder, TextView headerTitle, LinearLayout followingContainer, TextView following,
      LinearLayout followersContainer, TextView followers, TextView eventsHeader, RecyclerView eventsRecycler,
      IncludeProfileEventsEmptyBinding eventsEmpty, LinearLayout settingsButton, LinearLayout logoutButton) {
    this.rootView = rootView;
    this.swipeRefresh = rootView;
    this.avatarCard = avatarCard;
    this.avatar = avatar;
    this.avatarPlaceholder = avatarPlaceholder;
    this.headerTitle = headerTitle;
    this.followingContainer = followingContainer;
    this.following = following;
    this.followersContainer = followersContainer;
    this.followers = followers;
    this.eventsHeader = eventsHeader;
    this.eventsRecycler = eventsRecycler;
    this.eventsEmpty = eventsEmpty;
    this.settingsButton = settingsButton;
    this.logoutButton = logoutButton;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileGlobalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the binding always wraps the layout's own root while a given
   * parent still supplies its layout params; parent must be non-null if attachToParent is true,
   * since addView is called on it.
   */
  public static FragmentProfileGlobalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileGlobalBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing view; with
    // eventsRecycler absent, for example, the block ends with id equal to R.id.eventsRecycler and
    // the include, settings and logout lookups never run.
    missingId: {
      id = R.id.avatarCard;
      CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
      if (avatarCard == null) {
        break missingId;
      }
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.avatarPlaceholder;
      ImageView avatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (avatarPlaceholder == null) {
        break missingId;
      }
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }
      id = R.id.followingContainer;
      LinearLayout followingContainer = ViewBindings.findChildViewById(rootView, id);
      if (followingContainer == null) {
        break missingId;
      }
      id = R.id.following;
      TextView following = ViewBindings.findChildViewById(rootView, id);
      if (following == null) {
        break missingId;
      }
      id = R.id.followersContainer;
      LinearLayout followersContainer = ViewBindings.findChildViewById(rootView, id);
      if (followersContainer == null) {
        break missingId;
      }
      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }
      id = R.id.eventsHeader;
      TextView eventsHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventsHeader == null) {
        break missingId;
      }
      id = R.id.eventsRecycler;
      RecyclerView eventsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eventsRecycler == null) {
        break missingId;
      }
      id = R.id.eventsEmpty;
      // Found as a plain View because it is the root of an included layout; only its presence is
      // checked here, and its children are bound by IncludeProfileEventsEmptyBinding.bind.
      View eventsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (eventsEmpty == null) {
        break missingId;
      }
      // Runs before the settings and logout lookups, so if the include's bind throws, that
      // surfaces ahead of any report of a missing settingsButton or logoutButton.
      IncludeProfileEventsEmptyBinding eventsEmptyBinding = IncludeProfileEventsEmptyBinding.bind(eventsEmpty);
      id = R.id.settingsButton;
      LinearLayout settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      id = R.id.logoutButton;
      LinearLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a SwipeRefreshLayout.
      return new FragmentProfileGlobalBinding((SwipeRefreshLayout) rootView, avatarCard, avatar, avatarPlaceholder,
          headerTitle, followingContainer, following, followersContainer, followers, eventsHeader, eventsRecycler,
          eventsEmptyBinding, settingsButton, logoutButton);
    }
    // Converts the numeric id left by the break into its resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
