/*
 * Holds typed references to the share-result views: a map container, an overlay image, a back
 * image, share and selfie buttons, and a loading overlay with its progress bar, all under a
 * FrameLayout root. Both inflate overloads build the view tree from the layout and hand it to
 * bind. bind looks each child up by ID in a fixed order and fails on the first one that is absent.
 * After construction the references never change, so the binding stays valid as long as its view
 * tree is kept.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_share_result.
 */
public final class FragmentShareResultBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to FrameLayout, so a root of another type
   * fails there with ClassCastException.
   */
  private final FrameLayout rootView;

  public final FragmentContainerView map;

  public final ImageView overlayImage;

  public final ImageView back;

  public final MaterialButton shareButton;

  public final EventButton selfieButton;

  public final FrameLayout raceLoadingOverlay;

  public final ProgressBar raceLoader;

  private FragmentShareResultBinding(FrameLayout rootView, FragmentContainerView map, ImageView overlayImage, ImageView back, MaterialButton shareButton, EventButton selfieButton, FrameLayout raceLoadingOverlay, ProgressBar raceLoader) {
    this.rootView = rootView;
    this.map = map;
    this.overlayImage = overlayImage;
    this.back = back;
    this.shareButton = shareButton;
    this.selfieButton = selfieButton;
    this.raceLoadingOverlay = raceLoadingOverlay;
    this.raceLoader = raceLoader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentShareResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself, so the parent still
   * supplies layout parameters while the returned view is the inflated root; with attachToParent
   * true a null parent fails at addView with NullPointerException.
   */
  public static FragmentShareResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShareResultBinding bind(View rootView) {
    // id holds the ID being looked up when the labelled block is left, so the message below names
    // the first missing view; once one is absent, views later in the order are not checked.
    int id;
    missingId: {
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }
      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.selfieButton;
      EventButton selfieButton = ViewBindings.findChildViewById(rootView, id);
      if (selfieButton == null) {
        break missingId;
      }
      id = R.id.raceLoadingOverlay;
      FrameLayout raceLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (raceLoadingOverlay == null) {
        break missingId;
      }
      id = R.id.raceLoader;
      ProgressBar raceLoader = ViewBindings.findChildViewById(rootView, id);
      if (raceLoader == null) {
        break missingId;
      }
      return new FragmentShareResultBinding((FrameLayout) rootView, map, overlayImage, back, shareButton, selfieButton, raceLoadingOverlay, raceLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
