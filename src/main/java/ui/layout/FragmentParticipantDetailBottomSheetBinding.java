/*
 * Inflates or wraps the participant-detail sheet's view tree and holds typed references to its
 * required child views, so callers reach them without lookups of their own. Both inflate overloads
 * end in bind, which looks up each id in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. The root must be a LinearLayout. Once built, every field
 * is final, and stateButton and followButton hold one view.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.FilledToggle;
import nu.veldezo.event_core.components.ProgressCircle;

/**
 * Binding of R.layout.fragment_participant_detail_bottom_sheet.
 */
public final class FragmentParticipantDetailBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout so
   * callers need no cast.
   */
  private final LinearLayout rootView;

  public final ProgressCircle participantProgress;

  public final TextView initials;

  public final ImageView image;

  public final TextView name;

  public final TextView shortName;

  public final TextView status;

  public final EventProfileStateButton followButton;

  public final MaterialButton followState;

  public final FilledToggle followToggle;

  public final EventButton thisIsMeButton;

  public final EventButton shareButton;

  public final FragmentContainerView content;

  /** The same view as {@link #followButton}, under the name some callers use. */
  public final EventProfileStateButton stateButton;

  /**
   * Private, so instances come only from bind; it stores the references as given and does no
   * lookups or checks of its own.
   */
  private FragmentParticipantDetailBottomSheetBinding(LinearLayout rootView, ProgressCircle participantProgress, TextView initials, ImageView image, TextView name, TextView shortName, TextView status, EventProfileStateButton followButton, MaterialButton followState, FilledToggle followToggle, EventButton thisIsMeButton, EventButton shareButton, FragmentContainerView content, EventProfileStateButton stateButton) {
    this.rootView = rootView;
    this.participantProgress = participantProgress;
    this.initials = initials;
    this.image = image;
    this.name = name;
    this.shortName = shortName;
    this.status = status;
    this.followButton = followButton;
    this.followState = followState;
    this.followToggle = followToggle;
    this.thisIsMeButton = thisIsMeButton;
    this.shareButton = shareButton;
    this.content = content;
    this.stateButton = stateButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere; the caller must add it to a hierarchy itself.
   */
  public static FragmentParticipantDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentParticipantDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned root is the layout
    // itself rather than the parent, while a given parent still supplies the root's layout params;
    // parent must be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_participant_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentParticipantDetailBottomSheetBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching so that, on a break out of this labeled block, id names
    // exactly the first view not found; if followButton is absent, for example, the block ends
    // with id equal to R.id.followButton and every later lookup is skipped.
    missingId: {
      id = R.id.participantProgress;
      // findChildViewById searches the views below rootView, not rootView itself.
      ProgressCircle participantProgress = ViewBindings.findChildViewById(rootView, id);
      if (participantProgress == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.shortName;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.followButton;
      EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.followState;
      MaterialButton followState = ViewBindings.findChildViewById(rootView, id);
      if (followState == null) {
        break missingId;
      }
      id = R.id.followToggle;
      FilledToggle followToggle = ViewBindings.findChildViewById(rootView, id);
      if (followToggle == null) {
        break missingId;
      }
      id = R.id.thisIsMeButton;
      EventButton thisIsMeButton = ViewBindings.findChildViewById(rootView, id);
      if (thisIsMeButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.content;
      FragmentContainerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a LinearLayout;
      // followButton is passed a second time to fill stateButton, so no extra lookup is made for
      // it.
      return new FragmentParticipantDetailBottomSheetBinding((LinearLayout) rootView, participantProgress, initials, image, name, shortName, status, followButton, followState, followToggle, thisIsMeButton, shareButton, content, followButton);
    }
    // Reached only after a break; turns the numeric id into its "package:type/entry" resource name
    // so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
