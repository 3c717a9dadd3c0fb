/*
 * Binds the edit-profile settings screen. It has a back image, a list, and a loading overlay with
 * a progress indicator, all under a FrameLayout root. Callers either inflate the layout or pass an
 * existing tree to bind. bind checks back, recycler, loadingOverlay and loadingIndicator in that
 * order, which puts the overlay before the indicator, the reverse of the main settings binding.
 * That order decides which ID is reported when both are missing.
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
 * Binding of R.layout.fragment_settings_edit_profile.
 */
public final class FragmentSettingsEditProfileBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView back;

  public final RecyclerView recycler;

  public final FrameLayout loadingOverlay;

  public final ProgressBar loadingIndicator;

  private FragmentSettingsEditProfileBinding(FrameLayout rootView, ImageView back, RecyclerView recycler, FrameLayout loadingOverlay, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
    this.loadingOverlay = loadingOverlay;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsEditProfileBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent by hand, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_settings_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsEditProfileBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed.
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
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast fails.
      return new FragmentSettingsEditProfileBinding((FrameLayout) rootView, back, recycler, loadingOverlay, loadingIndicator);
    }
    // The numeric ID is turned into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
