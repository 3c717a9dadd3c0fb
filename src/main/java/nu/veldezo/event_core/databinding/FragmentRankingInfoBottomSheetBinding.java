/*
 * Binds the ranking info bottom sheet, which holds two embedded marker layouts as well as plain
 * views, image circles and a confirmation button. inflate creates the tree and calls bind. bind
 * looks up each id in order and, for the two markers, wraps the found view in an
 * IncludeRankingMarkerBinding so that their inner views are reached through nested fields. Every
 * reference, nested bindings included, is set before the constructor runs, and getRoot exposes the
 * outer LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_ranking_info_bottom_sheet.
 */
public final class FragmentRankingInfoBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  /**
   * Nested binding for the view with id markerStart. Its own fields come from
   * IncludeRankingMarkerBinding, not from this class.
   */
  public final IncludeRankingMarkerBinding markerStart;

  public final View horizontalLine;

  public final IncludeRankingMarkerBinding markerStop;

  public final View backgroundCircle;

  public final ImageView outerCircle;

  public final ImageView innerCircle;

  public final ImageView trackingIcon;

  public final MaterialButton confirmationButton;

  private FragmentRankingInfoBottomSheetBinding(LinearLayout rootView, LinearLayout container, IncludeRankingMarkerBinding markerStart, View horizontalLine, IncludeRankingMarkerBinding markerStop, View backgroundCircle, ImageView outerCircle, ImageView innerCircle, ImageView trackingIcon, MaterialButton confirmationButton) {
    this.rootView = rootView;
    this.container = container;
    this.markerStart = markerStart;
    this.horizontalLine = horizontalLine;
    this.markerStop = markerStop;
    this.backgroundCircle = backgroundCircle;
    this.outerCircle = outerCircle;
    this.innerCircle = innerCircle;
    this.trackingIcon = trackingIcon;
    this.confirmationButton = confirmationButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRankingInfoBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRankingInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ranking_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRankingInfoBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.markerStart;
      // Looked up as a plain View because it only serves as the root handed to
      // IncludeRankingMarkerBinding.bind below; typed access comes from that wrapper.
      View markerStart_ = ViewBindings.findChildViewById(rootView, id);
      if (markerStart_ == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before horizontalLine is checked,
      // so anything it throws surfaces ahead of any later missing id in this layout.
      IncludeRankingMarkerBinding markerStart = IncludeRankingMarkerBinding.bind(markerStart_);
      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }
      id = R.id.markerStop;
      View markerStop_ = ViewBindings.findChildViewById(rootView, id);
      if (markerStop_ == null) {
        break missingId;
      }
      // Same wrapping as markerStart, but from a different root view, so each marker gets its own
      // IncludeRankingMarkerBinding instance.
      IncludeRankingMarkerBinding markerStop = IncludeRankingMarkerBinding.bind(markerStop_);
      id = R.id.backgroundCircle;
      View backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }
      id = R.id.outerCircle;
      ImageView outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }
      id = R.id.innerCircle;
      ImageView innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }
      id = R.id.trackingIcon;
      ImageView trackingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackingIcon == null) {
        break missingId;
      }
      id = R.id.confirmationButton;
      MaterialButton confirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationButton == null) {
        break missingId;
      }
      // The markers are passed as the wrapped bindings, not as the raw views found above, so only
      // the nested bindings are stored.
      return new FragmentRankingInfoBottomSheetBinding((LinearLayout) rootView, container, markerStart, horizontalLine, markerStop, backgroundCircle, outerCircle, innerCircle, trackingIcon, confirmationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
