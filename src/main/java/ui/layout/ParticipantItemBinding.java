/*
 * Gives typed access to one participant row: progress circle, photo, initials, name, number,
 * status, finish time and follow button. inflate builds the row from its layout and calls bind.
 * bind finds each child by id in a fixed order and throws a NullPointerException naming the first
 * id it can't find. ProgressCircle and EventProfileStateButton are found the same way as the
 * platform views; only the declared type differs.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.ProgressCircle;

/**
 * Binding of R.layout.participant_item.
 */
public final class ParticipantItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressCircle progress;

  public final ImageView image;

  public final TextView initials;

  public final TextView name;

  public final TextView number;

  public final TextView status;

  public final TextView finishTime;

  public final EventProfileStateButton followButton;

  private ParticipantItemBinding(LinearLayout rootView, ProgressCircle progress, ImageView image, TextView initials, TextView name, TextView number, TextView status, TextView finishTime, EventProfileStateButton followButton) {
    this.rootView = rootView;
    this.progress = progress;
    this.image = image;
    this.initials = initials;
    this.name = name;
    this.number = number;
    this.status = status;
    this.finishTime = finishTime;
    this.followButton = followButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParticipantItemBinding inflate(LayoutInflater inflater) {
    // Inflates with no container, so the row is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  public static ParticipantItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params suited to parent, while the returned
    // view is the row root itself.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParticipantItemBinding bind(View rootView) {
    int id;
    // The label and the later local String both use the name missingId; Java keeps labels apart
    // from variables, so both are legal.
    missingId: {
      // id is set before each lookup, so after a break it names the view that was missing.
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
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.finishTime;
      TextView finishTime = ViewBindings.findChildViewById(rootView, id);
      if (finishTime == null) {
        break missingId;
      }
      id = R.id.followButton;
      EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }
      // Every view was found; rootView must be a LinearLayout for this cast.
      return new ParticipantItemBinding((LinearLayout) rootView, progress, image, initials, name, number, status, finishTime, followButton);
    }
    // Resource names come as package:type/entry; for R.id.status, for example, the name ends in
    // id/status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
