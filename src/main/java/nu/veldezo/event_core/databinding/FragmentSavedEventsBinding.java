/*
 * Binds the saved events screen: two text views for the saved count, a refreshable list, and an
 * empty state block with its image container and button. inflate builds the tree and calls bind.
 * bind requires all seven ids, including the empty state views whether or not they are visible,
 * and throws naming the first one that is absent. The private constructor is reached only with
 * every view resolved, and getRoot yields the outer LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_saved_events.
 */
public final class FragmentSavedEventsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView savedCount;

  public final TextView eventsAmount;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  /**
   * bind only looks views up and never changes their visibility or content, so which of recycler
   * and emptyState shows is left to the code holding this binding.
   */
  public final LinearLayout emptyState;

  public final FrameLayout emptyStateImageContainer;

  public final MaterialButton emptyStateButton;

  private FragmentSavedEventsBinding(LinearLayout rootView, TextView savedCount, TextView eventsAmount, SwipeRefreshLayout swipeRefresh, RecyclerView recycler, LinearLayout emptyState, FrameLayout emptyStateImageContainer, MaterialButton emptyStateButton) {
    this.rootView = rootView;
    this.savedCount = savedCount;
    this.eventsAmount = eventsAmount;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
    this.emptyState = emptyState;
    this.emptyStateImageContainer = emptyStateImageContainer;
    this.emptyStateButton = emptyStateButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSavedEventsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSavedEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // R.layout.fragment_saved_events is the only layout this class inflates. bind accepts any root
    // but succeeds only if that root is a LinearLayout whose children carry all seven ids.
    View root = inflater.inflate(R.layout.fragment_saved_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSavedEventsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.savedCount;
      TextView savedCount = ViewBindings.findChildViewById(rootView, id);
      if (savedCount == null) {
        break missingId;
      }
      id = R.id.eventsAmount;
      TextView eventsAmount = ViewBindings.findChildViewById(rootView, id);
      if (eventsAmount == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recycler;
      // recycler is looked up on its own, not through swipeRefresh, so it is found wherever it
      // sits among the root's descendants.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      id = R.id.emptyStateImageContainer;
      FrameLayout emptyStateImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageContainer == null) {
        break missingId;
      }
      id = R.id.emptyStateButton;
      MaterialButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }
      return new FragmentSavedEventsBinding((LinearLayout) rootView, savedCount, eventsAmount, swipeRefresh, recycler, emptyState, emptyStateImageContainer, emptyStateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
