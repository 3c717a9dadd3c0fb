/*
 * Binds an inflated fragment_race_finish_dialog view tree with a FrameLayout root. It exposes a
 * confetti FrameLayout, a close icon, texts for participant name, race name, finish time and
 * description, and share and analyze MaterialButtons. inflate builds the tree and delegates to
 * bind; bind may also be called directly on a root from elsewhere. bind resolves the eight ids in
 * order and throws naming the first that is absent, so a returned binding never holds null views.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_race_finish_dialog.
 */
public final class FragmentIxlaViaDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The confetti holder is a child FrameLayout found by its own id, distinct from the FrameLayout
   * root returned by getRoot.
   */
  public final FrameLayout confetti;

  public final ImageView close;

  public final TextView participantName;

  public final TextView raceName;

  public final TextView finishTime;

  public final TextView description;

  public final MaterialButton shareButton;

  public final MaterialButton analyzeButton;

  private FragmentIxlaViaDialogBinding(FrameLayout rootView, FrameLayout confetti, ImageView close, TextView participantName, TextView raceName, TextView finishTime, TextView description, MaterialButton shareButton, MaterialButton analyzeButton) {
    this.rootView = rootView;
    this.confetti = confetti;
    this.close = close;
    this.participantName = participantName;
    this.raceName = raceName;
    this.finishTime = finishTime;
    this.description = description;
    this.shareButton = shareButton;
    this.analyzeButton = analyzeButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentIxlaViaDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentIxlaViaDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach stays false, so the layout gets params from parent and
    // this call returns the layout root. When attachToParent is true, the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_race_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentIxlaViaDialogBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null triggers the break it still holds the
    // failing id. For example, with everything up to finishTime present but description missing,
    // the message names description, and shareButton and analyzeButton are never looked up.
    missingId: {
      id = R.id.confetti;
      FrameLayout confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.participantName;
      TextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }
      id = R.id.raceName;
      TextView raceName = ViewBindings.findChildViewById(rootView, id);
      if (raceName == null) {
        break missingId;
      }
      id = R.id.finishTime;
      TextView finishTime = ViewBindings.findChildViewById(rootView, id);
      if (finishTime == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.analyzeButton;
      MaterialButton analyzeButton = ViewBindings.findChildViewById(rootView, id);
      if (analyzeButton == null) {
        break missingId;
      }
      // Requires the layout root to be a FrameLayout; any other root type raises
      // ClassCastException from this cast.
      return new FragmentIxlaViaDialogBinding((FrameLayout) rootView, confetti, close, participantName, raceName, finishTime, description, shareButton, analyzeButton);
    }
    // Only reachable through a break, so id is always the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
