/*
 * Gives typed access to the timetable views: race name and date texts, a close image, and a
 * content LinearLayout. It also covers a map card holding a map container with its own loading
 * overlay, show-on-map and share buttons, a RecyclerView, and a page-wide loading overlay with a
 * progress bar. inflate builds the tree from the layout and passes it to bind, which resolves all
 * twelve children by ID before calling the private constructor, so every public field of a
 * returned binding is non-null. A missing child ends binding with a NullPointerException that
 * names its resource.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_timetable.
 */
public final class FragmentTimetableBinding implements ViewBinding {
  /**
   * Root view, expected to be a FrameLayout; bind casts without checking, so any other root type
   * throws ClassCastException after all children have been found.
   */
  private final FrameLayout rootView;

  public final TextView raceName;

  public final TextView raceDate;

  public final ImageView close;

  public final LinearLayout content;

  public final MaterialCardView mapCard;

  public final FragmentContainerView map;

  public final FrameLayout mapLoadingOverlay;

  public final MaterialButton showOnMapButton;

  public final EventButton shareButton;

  public final RecyclerView recycler;

  public final FrameLayout loadingOverlay;

  public final ProgressBar loader;

  private FragmentTimetableBinding(FrameLayout rootView, TextView raceName, TextView raceDate, ImageView close, LinearLayout content, MaterialCardView mapCard, FragmentContainerView map, FrameLayout mapLoadingOverlay, MaterialButton showOnMapButton, EventButton shareButton, RecyclerView recycler, FrameLayout loadingOverlay, ProgressBar loader) {
    this.rootView = rootView;
    this.raceName = raceName;
    this.raceDate = raceDate;
    this.close = close;
    this.content = content;
    this.mapCard = mapCard;
    this.map = map;
    this.mapLoadingOverlay = mapLoadingOverlay;
    this.showOnMapButton = showOnMapButton;
    this.shareButton = shareButton;
    this.recycler = recycler;
    this.loadingOverlay = loadingOverlay;
    this.loader = loader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the root gets no layout parameters
   * derived from a parent at inflation time.
   */
  public static FragmentTimetableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentTimetableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false whatever the flag, so that the inflater returns the inflated
    // root rather than the parent; a given parent still supplies layout parameters, and the view
    // is only added to it below.
    View root = inflater.inflate(R.layout.fragment_timetable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTimetableBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so on break the id variable names the view that
    // was not found: if recycler is absent, id equals R.id.recycler and the message carries that
    // resource name.
    missingId: {
      id = R.id.raceName;
      TextView raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }
      id = R.id.raceDate;
      TextView raceDate = ViewBindings.findChildViewById(rootView, id);
      if (raceDate == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.mapCard;
      MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      id = R.id.mapLoadingOverlay;
      FrameLayout mapLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapLoadingOverlay == null) {
        break missingId;
      }
      id = R.id.showOnMapButton;
      MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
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
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only when all twelve lookups succeeded; the root cast happens last.
      return new FragmentTimetableBinding((FrameLayout) rootView, raceName, raceDate, close, content, mapCard, map, mapLoadingOverlay, showOnMapButton, shareButton, recycler, loadingOverlay, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
