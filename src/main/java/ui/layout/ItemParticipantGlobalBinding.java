/*
 * Binds the item_participant_global row, which shows a participant's avatar progress, image or
 * initials, name, event name, follow button, divider and sport chip. bind requires all eight
 * children and checks them in a fixed order. It stops at the first absent one and throws a
 * NullPointerException that names its resource, so a successful bind yields only non-null fields.
 * The inflate overloads feed a freshly inflated view into that same path.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.SportChip;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.ProgressCircle;

/**
 * Binding of R.layout.item_participant_global.
 */
public final class ItemParticipantGlobalBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressCircle progress;

  public final ImageView image;

  public final TextView initials;

  public final TextView name;

  public final TextView eventName;

  public final EventProfileStateButton followButton;

  public final View divider;

  public final SportChip sport;

  private ItemParticipantGlobalBinding(LinearLayout rootView, ProgressCircle progress, ImageView image, TextView initials, TextView name, TextView eventName, EventProfileStateButton followButton, View divider, SportChip sport) {
    this.rootView = rootView;
    this.progress = progress;
    this.image = image;
    this.initials = initials;
    this.name = name;
    this.eventName = eventName;
    this.followButton = followButton;
    this.divider = divider;
    this.sport = sport;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemParticipantGlobalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the parent only provides layout params, then added
   * explicitly. A null parent with attachToParent true fails at addView.
   */
  public static ItemParticipantGlobalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_participant_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemParticipantGlobalBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // which the error path below relies on.
    missingId: {
      id = R.id.progress;
      ProgressCircle progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.eventName;
      TextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }
      id = R.id.followButton;
      EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.sport;
      SportChip sport = ViewBindings.findChildViewById(rootView, id);
      if (sport == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemParticipantGlobalBinding((LinearLayout) rootView, progress, image, initials, name, eventName, followButton, divider, sport);
    }
    // Example: if progress, image, initials and name resolve but eventName does not, id is
    // R.id.eventName, and followButton, divider and sport are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
