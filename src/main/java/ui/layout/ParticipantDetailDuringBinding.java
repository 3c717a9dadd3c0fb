/*
 * Gives typed access to the stats lists, split list, start time, three buttons and disclaimer of
 * the participant detail layout shown while the race runs. inflate creates the tree from the
 * layout and hands its root to bind. bind resolves all eight children by id, stops at the first
 * that is absent, and throws a NullPointerException naming it. The RecyclerViews come back with no
 * adapter set here; whoever holds the binding sets them up.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.participant_detail_during.
 */
public final class ParticipantDetailDuringBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView statsRecycler;

  public final RecyclerView multisportStatsRecycler;

  public final TextView startTimeText;

  public final RecyclerView splits;

  public final MaterialButton liveTrackingButton;

  public final MaterialButton shareButton;

  public final MaterialButton rankingsButton;

  public final TextView disclaimerText;

  private ParticipantDetailDuringBinding(LinearLayout rootView, RecyclerView statsRecycler, RecyclerView multisportStatsRecycler, TextView startTimeText, RecyclerView splits, MaterialButton liveTrackingButton, MaterialButton shareButton, MaterialButton rankingsButton, TextView disclaimerText) {
    this.rootView = rootView;
    this.statsRecycler = statsRecycler;
    this.multisportStatsRecycler = multisportStatsRecycler;
    this.startTimeText = startTimeText;
    this.splits = splits;
    this.liveTrackingButton = liveTrackingButton;
    this.shareButton = shareButton;
    this.rankingsButton = rankingsButton;
    this.disclaimerText = disclaimerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParticipantDetailDuringBinding inflate(LayoutInflater inflater) {
    // Gives a detached root: there is no container, so no layout params are resolved and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static ParticipantDetailDuringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns the layout's root, not the parent; the parent is still
    // passed so the root's layout params fit that container.
    View root = inflater.inflate(R.layout.participant_detail_during, parent, false);
    if (attachToParent) {
      // Only with attachToParent does the root join parent, which must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParticipantDetailDuringBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching; a miss leaves the block by break, so the code
    // after it knows which id failed.
    missingId: {
      id = R.id.statsRecycler;
      RecyclerView statsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statsRecycler == null) {
        break missingId;
      }
      id = R.id.multisportStatsRecycler;
      RecyclerView multisportStatsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (multisportStatsRecycler == null) {
        break missingId;
      }
      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }
      id = R.id.splits;
      RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
      if (splits == null) {
        break missingId;
      }
      id = R.id.liveTrackingButton;
      MaterialButton liveTrackingButton = ViewBindings.findChildViewById(rootView, id);
      if (liveTrackingButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.rankingsButton;
      MaterialButton rankingsButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingsButton == null) {
        break missingId;
      }
      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      // Reached only when all eight views were found; the root is cast to LinearLayout, so any
      // other root type throws ClassCastException.
      return new ParticipantDetailDuringBinding((LinearLayout) rootView, statsRecycler, multisportStatsRecycler, startTimeText, splits, liveTrackingButton, shareButton, rankingsButton, disclaimerText);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
