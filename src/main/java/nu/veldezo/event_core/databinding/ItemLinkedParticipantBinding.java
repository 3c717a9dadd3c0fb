/*
 * Binds one linked-participant row: a LinearLayout root holding a container LinearLayout with name
 * and event TextViews. inflate builds the row, and bind finds linkedContainer, linkedName and
 * linkedEvent by ID, in that order. Binding fails with a NullPointerException that names the first
 * of these that is missing.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_linked_participant.
 */
public final class ItemLinkedParticipantBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Inner container found by its own ID; bind does not check that linkedName and linkedEvent sit
   * inside it.
   */
  public final LinearLayout linkedContainer;

  public final TextView linkedName;

  public final TextView linkedEvent;

  private ItemLinkedParticipantBinding(LinearLayout rootView, LinearLayout linkedContainer, TextView linkedName, TextView linkedEvent) {
    this.rootView = rootView;
    this.linkedContainer = linkedContainer;
    this.linkedName = linkedName;
    this.linkedEvent = linkedEvent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemLinkedParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the returned view is the row root; when attachToParent is true
   * the row is added to parent afterwards, which fails with NullPointerException if parent is
   * null.
   */
  public static ItemLinkedParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_linked_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLinkedParticipantBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.linkedContainer;
      LinearLayout linkedContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkedContainer == null) {
        break missingId;
      }
      id = R.id.linkedName;
      TextView linkedName = ViewBindings.findChildViewById(rootView, id);
      if (linkedName == null) {
        break missingId;
      }
      id = R.id.linkedEvent;
      TextView linkedEvent = ViewBindings.findChildViewById(rootView, id);
      if (linkedEvent == null) {
        break missingId;
      }
      return new ItemLinkedParticipantBinding((LinearLayout) rootView, linkedContainer, linkedName, linkedEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
