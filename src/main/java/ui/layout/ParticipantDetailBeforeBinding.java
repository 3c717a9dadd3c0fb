/*
 * Gives typed access to the five text views of the participant detail layout shown before the
 * start. Either inflate overload builds the tree from the layout and passes its root to bind,
 * which looks up each required child by id and wraps them. Callers that already hold an inflated
 * tree call bind directly. Views are looked up once, so the fields stay valid as long as the tree
 * does.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.participant_detail_before.
 */
public final class ParticipantDetailBeforeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView countdownDays;

  public final TextView countdownDaysUnit;

  public final TextView countdownRemainder;

  public final TextView startTimeText;

  public final TextView disclaimerText;

  private ParticipantDetailBeforeBinding(LinearLayout rootView, TextView countdownDays, TextView countdownDaysUnit, TextView countdownRemainder, TextView startTimeText, TextView disclaimerText) {
    this.rootView = rootView;
    this.countdownDays = countdownDays;
    this.countdownDaysUnit = countdownDaysUnit;
    this.countdownRemainder = countdownRemainder;
    this.startTimeText = startTimeText;
    this.disclaimerText = disclaimerText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ParticipantDetailBeforeBinding inflate(LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is never attached; the
    // caller adds it where needed.
    return inflate(inflater, null, false);
  }

  public static ParticipantDetailBeforeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach off sets the root's layout params for that parent,
    // while inflate still returns the layout's own root rather than the parent. Attaching is then
    // done by hand.
    View root = inflater.inflate(R.layout.participant_detail_before, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParticipantDetailBeforeBinding bind(View rootView) {
    int id;
    // Children are checked in field order; the first one missing breaks out with id still holding
    // its id, so only that one is reported.
    missingId: {
      id = R.id.countdownDays;
      TextView countdownDays = ViewBindings.findChildViewById(rootView, id);
      if (countdownDays == null) {
        break missingId;
      }
      id = R.id.countdownDaysUnit;
      TextView countdownDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (countdownDaysUnit == null) {
        break missingId;
      }
      id = R.id.countdownRemainder;
      TextView countdownRemainder = ViewBindings.findChildViewById(rootView, id);
      if (countdownRemainder == null) {
        break missingId;
      }
      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }
      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ParticipantDetailBeforeBinding((LinearLayout) rootView, countdownDays, countdownDaysUnit, countdownRemainder, startTimeText, disclaimerText);
    }
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
