/*
 * Binds participant_detail_after, a LinearLayout holding a time counter, lists for stats,
 * multisport stats and splits, a splits start time, and ranking and share buttons, plus five views
 * that may be absent. bind checks the seven required children in order and fails on the first one
 * missing. It then looks up the optional ones without any checks and builds the binding. inflate
 * wraps this with the usual detached inflate and optional attach.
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
 * Binding of R.layout.participant_detail_after.
 */
public final class ParticipantDetailAfterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView timeCounter;

  public final RecyclerView statsRecycler;

  public final RecyclerView multisportStatsRecycler;

  public final TextView splitsStartTime;

  public final RecyclerView splits;

  public final MaterialButton rankingButton;

  public final MaterialButton shareResultButton;

  /** The same view as {@link #statsRecycler}, under the name some callers use. */
  public final RecyclerView statsList;

  /**
   * This field and the four below it may be null, because bind stores whatever the lookup returns.
   * Callers must test them before use, unlike the seven fields above, which are never null.
   */
  public final TextView participantName;

  public final MaterialButton actionButton;

  public final TextView startTime;

  public final MaterialButton rankings;

  public final TextView dataDisclaimer;

  private ParticipantDetailAfterBinding(LinearLayout rootView, TextView timeCounter, RecyclerView statsRecycler, RecyclerView multisportStatsRecycler, TextView splitsStartTime, RecyclerView splits, MaterialButton rankingButton, MaterialButton shareResultButton, RecyclerView statsList, TextView participantName, MaterialButton actionButton, TextView startTime, MaterialButton rankings, TextView dataDisclaimer) {
    this.rootView = rootView;
    this.timeCounter = timeCounter;
    this.statsRecycler = statsRecycler;
    this.multisportStatsRecycler = multisportStatsRecycler;
    this.splitsStartTime = splitsStartTime;
    this.splits = splits;
    this.rankingButton = rankingButton;
    this.shareResultButton = shareResultButton;
    this.statsList = statsList;
    this.participantName = participantName;
    this.actionButton = actionButton;
    this.startTime = startTime;
    this.rankings = rankings;
    this.dataDisclaimer = dataDisclaimer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached layout with no parent layout params.
   */
  public static ParticipantDetailAfterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent. Attaching happens after inflation,
   * so the returned root is the layout itself.
   */
  public static ParticipantDetailAfterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.participant_detail_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The required lookups cover timeCounter through shareResultButton, with id tracking the current
   * one so the message names the first missing view. For example, a layout without splits reports
   * R.id.splits even when the optional views are also absent. A missing optional view never causes
   * an error.
   */
  public static ParticipantDetailAfterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.timeCounter;
      TextView timeCounter = ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }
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
      id = R.id.splitsStartTime;
      TextView splitsStartTime = ViewBindings.findChildViewById(rootView, id);
      if (splitsStartTime == null) {
        break missingId;
      }
      id = R.id.splits;
      RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
      if (splits == null) {
        break missingId;
      }
      id = R.id.rankingButton;
      MaterialButton rankingButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingButton == null) {
        break missingId;
      }
      id = R.id.shareResultButton;
      MaterialButton shareResultButton = ViewBindings.findChildViewById(rootView, id);
      if (shareResultButton == null) {
        break missingId;
      }
      // Optional: not every layout of this screen has them
      TextView participantName = ViewBindings.findChildViewById(rootView, R.id.participantName);
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
      TextView startTime = ViewBindings.findChildViewById(rootView, R.id.startTime);
      MaterialButton rankings = ViewBindings.findChildViewById(rootView, R.id.rankings);
      TextView dataDisclaimer = ViewBindings.findChildViewById(rootView, R.id.dataDisclaimer);
      // statsRecycler is passed a second time, to fill statsList, and the optional views go in
      // exactly as found, possibly null. The root cast throws a ClassCastException for anything
      // other than a LinearLayout.
      return new ParticipantDetailAfterBinding((LinearLayout) rootView, timeCounter, statsRecycler, multisportStatsRecycler, splitsStartTime, splits, rankingButton, shareResultButton, statsRecycler, participantName, actionButton, startTime, rankings, dataDisclaimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
