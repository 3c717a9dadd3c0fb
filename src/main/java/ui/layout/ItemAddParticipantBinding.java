/*
 * Binds the add-participant row. Each inflate overload ends in the three-argument form, which
 * inflates the layout and hands its root to bind. bind requires image, icon, title, subtitle and
 * the EventButton below the root, in that order, and throws naming the first missing ID. Otherwise
 * it casts the root to LinearLayout and returns the binding.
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

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.item_add_participant.
 */
public final class ItemAddParticipantBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView image;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final EventButton button;

  /**
   * Private, so every instance comes from bind with all five views non-null.
   */
  private ItemAddParticipantBinding(LinearLayout rootView, ImageView image, ImageView icon, TextView title, TextView subtitle, EventButton button) {
    this.rootView = rootView;
    this.image = image;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached.
   */
  public static ItemAddParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAddParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Gives the parent to the inflater but never attaches, the same as calling the three-argument
   * form with false.
   */
  public static ItemAddParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemAddParticipantBinding bind(View rootView) {
    int id;
    // A null result from any lookup breaks here, with id naming that view for the message below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.button;
      // A view of another class under this ID fails the generic assignment with ClassCastException
      // instead of breaking out.
      EventButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new ItemAddParticipantBinding((LinearLayout) rootView, image, icon, title, subtitle, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
