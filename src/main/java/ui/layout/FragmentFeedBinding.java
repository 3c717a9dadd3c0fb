/*
 * Binds the feed screen's list and retry button, both required, under a FrameLayout root; inflate
 * passes every new tree to bind, which returns the binding or throws.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_feed.
 */
public final class FragmentFeedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView recycler;

  public final Button retry;

  private FragmentFeedBinding(FrameLayout rootView, RecyclerView recycler, Button retry) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.retry = retry;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFeedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind casts; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedBinding bind(View rootView) {
    int id;
    // The recycler is checked first, so with both views absent the message names recycler, and id
    // always holds the failing view's id.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // The cast requires a FrameLayout root, unlike the LinearLayout roots of most layouts here.
      return new FragmentFeedBinding((FrameLayout) rootView, recycler, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
