package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_event_detail_bottom_sheet.
 */
public final class FragmentEventDetailBottomSheetBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final FrameLayout mapContainer;

  public final TextView title;

  public final ImageView favorite;

  public final ImageView share;

  public final LinearLayout sportsContainer;

  public final MaterialButton readMoreButton;

  public final MaterialButton showOnMapButton;

  public final View followingDivider;

  public final TextView followingHeader;

  public final RecyclerView followingRecycler;

  public final View raceDivider;

  public final TextView raceHeader;

  public final RecyclerView raceRecycler;

  private FragmentEventDetailBottomSheetBinding(NestedScrollView rootView, FrameLayout mapContainer, TextView title, ImageView favorite, ImageView share, LinearLayout sportsContainer, MaterialButton readMoreButton, MaterialButton showOnMapButton, View followingDivider, TextView followingHeader, RecyclerView followingRecycler, View raceDivider, TextView raceHeader, RecyclerView raceRecycler) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.title = title;
    this.favorite = favorite;
    this.share = share;
    this.sportsContainer = sportsContainer;
    this.readMoreButton = readMoreButton;
    this.showOnMapButton = showOnMapButton;
    this.followingDivider = followingDivider;
    this.followingHeader = followingHeader;
    this.followingRecycler = followingRecycler;
    this.raceDivider = raceDivider;
    this.raceHeader = raceHeader;
    this.raceRecycler = raceRecycler;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentEventDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventDetailBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      id = R.id.sportsContainer;
      LinearLayout sportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportsContainer == null) {
        break missingId;
      }
      id = R.id.readMoreButton;
      MaterialButton readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }
      id = R.id.showOnMapButton;
      MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }
      id = R.id.followingDivider;
      View followingDivider = ViewBindings.findChildViewById(rootView, id);
      if (followingDivider == null) {
        break missingId;
      }
      id = R.id.followingHeader;
      TextView followingHeader = ViewBindings.findChildViewById(rootView, id);
      if (followingHeader == null) {
        break missingId;
      }
      id = R.id.followingRecycler;
      RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followingRecycler == null) {
        break missingId;
      }
      id = R.id.raceDivider;
      View raceDivider = ViewBindings.findChildViewById(rootView, id);
      if (raceDivider == null) {
        break missingId;
      }
      id = R.id.raceHeader;
      TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
      if (raceHeader == null) {
        break missingId;
      }
      id = R.id.raceRecycler;
      RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raceRecycler == null) {
        break missingId;
      }
      return new FragmentEventDetailBottomSheetBinding((NestedScrollView) rootView, mapContainer, title, favorite, share, sportsContainer, readMoreButton, showOnMapButton, followingDivider, followingHeader, followingRecycler, raceDivider, raceHeader, raceRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
