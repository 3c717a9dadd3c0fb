/*
 * Binds the tracking-map views to typed fields: a map container, a toolbar, favorites and location
 * images, start and stop buttons, a pager container with its ViewPager2, and a loading overlay,
 * all under a FrameLayout root. inflate creates the tree from the layout, and bind resolves the
 * nine children by ID in declaration order. The binding is built only when every child is found.
 * The first absent child stops binding with a NullPointerException carrying that child's resource
 * name, so a layout lacking any of these views cannot be bound.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_tracking_map.
 */
public final class FragmentTrackingMapBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView map;

  public final MaterialToolbar toolbar;

  public final ImageView favoritesButton;

  public final ImageView locationButton;

  public final MaterialButton startButton;

  public final MaterialButton stopButton;

  public final FrameLayout participantPagerContainer;

  /**
   * Looked up by its own ID rather than through participantPagerContainer, so it must exist under
   * the root, but bind does not check that it sits inside the container.
   */
  public final ViewPager2 participantPager;

  public final FrameLayout loadingOverlay;

  private FragmentTrackingMapBinding(FrameLayout rootView, FragmentContainerView map, MaterialToolbar toolbar, ImageView favoritesButton, ImageView locationButton, MaterialButton startButton, MaterialButton stopButton, FrameLayout participantPagerContainer, ViewPager2 participantPager, FrameLayout loadingOverlay) {
    this.rootView = rootView;
    this.map = map;
    this.toolbar = toolbar;
    this.favoritesButton = favoritesButton;
    this.locationButton = locationButton;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.participantPagerContainer = participantPagerContainer;
    this.participantPager = participantPager;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTrackingMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException at addView, after the
   * layout has already been inflated.
   */
  public static FragmentTrackingMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tracking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required child is missing and ClassCastException if rootView
   * is not a FrameLayout, so rootView must be the root of this layout or an equivalent tree.
   */
  public static FragmentTrackingMapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.favoritesButton;
      ImageView favoritesButton = ViewBindings.findChildViewById(rootView, id);
      if (favoritesButton == null) {
        break missingId;
      }
      id = R.id.locationButton;
      ImageView locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }
      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      id = R.id.stopButton;
      MaterialButton stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }
      id = R.id.participantPagerContainer;
      FrameLayout participantPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (participantPagerContainer == null) {
        break missingId;
      }
      id = R.id.participantPager;
      ViewPager2 participantPager = ViewBindings.findChildViewById(rootView, id);
      if (participantPager == null) {
        break missingId;
      }
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      return new FragmentTrackingMapBinding((FrameLayout) rootView, map, toolbar, favoritesButton, locationButton, startButton, stopButton, participantPagerContainer, participantPager, loadingOverlay);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
