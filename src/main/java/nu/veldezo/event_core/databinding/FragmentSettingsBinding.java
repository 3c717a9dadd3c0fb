/*
 * Binds the main settings screen. It has a back image, a list, and a progress indicator and
 * loading overlay, all under a FrameLayout root. Callers inflate the layout or pass an existing
 * tree to bind. bind checks the IDs in the order back, recycler, loadingIndicator, loadingOverlay
 * and stops at the first one it cannot find. The instance holds only final references into that
 * single tree.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_settings.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView back;

  public final RecyclerView recycler;

  public final ProgressBar loadingIndicator;

  public final FrameLayout loadingOverlay;

  private FragmentSettingsBinding(FrameLayout rootView, ImageView back, RecyclerView recycler, ProgressBar loadingIndicator, FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
    this.loadingIndicator = loadingIndicator;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
    // This overload has no parent, so the root is not attached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout root, not the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBinding bind(View rootView) {
    int id;
    // id keeps the last ID tried, so the error after this block names the missing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSettingsBinding((FrameLayout) rootView, back, recycler, loadingIndicator, loadingOverlay);
    }
    // This is reached only when a lookup returns null. For example, a tree without the loading
    // overlay gets through three checks and then reports that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
