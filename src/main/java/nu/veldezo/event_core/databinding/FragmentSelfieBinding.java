/*
 * Binds the selfie camera screen. It covers a camera preview, a pager and a list for overlays,
 * back, shutter and flip-camera images, a nested binding for an included confirmation block, and a
 * loading overlay with a progress bar. bind walks nine IDs in a fixed order and stops at the first
 * one it cannot find. The confirmation block is resolved in two steps: first its root is found by
 * ID, then that view is handed to IncludeSelfieConfirmationBinding.bind. The result is kept as a
 * field, so callers reach the included views through confirmationContainer.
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
import androidx.viewpager2.widget.ViewPager2;

import events.tracx.cyclehartstichting.R;

import io.fotoapparat.view.CameraView;

/**
 * Binding of R.layout.fragment_selfie.
 */
public final class FragmentSelfieBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CameraView cameraView;

  public final ViewPager2 overlayPager;

  public final ImageView back;

  public final RecyclerView overlayRecycler;

  public final ImageView buttonShutter;

  public final ImageView buttonFlipCamera;

  /**
   * This field is a binding object, not a view; its own fields give access to the views inside the
   * included layout.
   */
  public final IncludeSelfieConfirmationBinding confirmationContainer;

  public final FrameLayout loadingOverlay;

  public final ProgressBar loader;

  private FragmentSelfieBinding(FrameLayout rootView, CameraView cameraView, ViewPager2 overlayPager, ImageView back, RecyclerView overlayRecycler, ImageView buttonShutter, ImageView buttonFlipCamera, IncludeSelfieConfirmationBinding confirmationContainer, FrameLayout loadingOverlay, ProgressBar loader) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.overlayPager = overlayPager;
    this.back = back;
    this.overlayRecycler = overlayRecycler;
    this.buttonShutter = buttonShutter;
    this.buttonFlipCamera = buttonFlipCamera;
    this.confirmationContainer = confirmationContainer;
    this.loadingOverlay = loadingOverlay;
    this.loader = loader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSelfieBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSelfieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added to the parent by hand. That keeps
    // the parent's layout params and still passes the layout root, not the parent, to bind.
    View root = inflater.inflate(R.layout.fragment_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelfieBinding bind(View rootView) {
    int id;
    // Each missing view breaks out of this block with id set to that view's ID. With the checks in
    // this order, a tree that lacks both the shutter and the loader reports the shutter.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }
      id = R.id.overlayPager;
      ViewPager2 overlayPager = ViewBindings.findChildViewById(rootView, id);
      if (overlayPager == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.overlayRecycler;
      RecyclerView overlayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (overlayRecycler == null) {
        break missingId;
      }
      id = R.id.buttonShutter;
      ImageView buttonShutter = ViewBindings.findChildViewById(rootView, id);
      if (buttonShutter == null) {
        break missingId;
      }
      id = R.id.buttonFlipCamera;
      ImageView buttonFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlipCamera == null) {
        break missingId;
      }
      id = R.id.confirmationContainer;
      // Only the included layout's root is looked up here; the views inside it are looked up by
      // the nested bind call below.
      View confirmationContainer_ = ViewBindings.findChildViewById(rootView, id);
      if (confirmationContainer_ == null) {
        break missingId;
      }
      // The nested bind runs before the loading overlay and loader are checked, so if it throws,
      // the remaining checks never run.
      IncludeSelfieConfirmationBinding confirmationContainer = IncludeSelfieConfirmationBinding.bind(confirmationContainer_);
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
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSelfieBinding((FrameLayout) rootView, cameraView, overlayPager, back, overlayRecycler, buttonShutter, buttonFlipCamera, confirmationContainer, loadingOverlay, loader);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
