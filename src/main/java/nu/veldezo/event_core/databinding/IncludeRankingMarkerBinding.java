/*
 * Binds the ranking-marker views, a FrameLayout root with one ImageView, markerIcon. inflate
 * builds the tree, and bind finds markerIcon by ID, throwing a NullPointerException with its
 * resource name if it is absent.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_ranking_marker.
 */
public final class IncludeRankingMarkerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView markerIcon;

  private IncludeRankingMarkerBinding(FrameLayout rootView, ImageView markerIcon) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, inflation applies no parent-derived layout parameters to the root.
   */
  public static IncludeRankingMarkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeRankingMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ranking_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeRankingMarkerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.markerIcon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }
      // Casts the root to FrameLayout, throwing ClassCastException for any other root type.
      return new IncludeRankingMarkerBinding((FrameLayout) rootView, markerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
