/*
 * Gathers the views of an item_participant row: avatar progress, image and initials, name, follow
 * button, a title row with an edit field and two icons, start number, status and divider. Unlike
 * the sibling bindings, bind never rejects a missing child; that field is simply left null.
 * Callers must therefore null-check each view field before use. A root that is not a LinearLayout
 * still fails, at the cast.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.components.ProgressCircle;

/**
 * Binding of R.layout.item_participant.
 */
public final class ItemParticipantBinding implements ViewBinding {
  /**
   * Always the root passed to bind, cast to LinearLayout, so it is non-null whenever bind returns.
   */
  private final LinearLayout rootView;

  /**
   * This and every other public view field may be null when the inflated layout lacks that id.
   */
  public final ProgressCircle progress;

  public final ImageView image;

  public final TextView initials;

  public final TextView name;

  public final EventProfileStateButton followButton;

  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final EditText editText;

  public final ImageView iconImageView;

  public final ImageView clearIconImageView;

  public final TextView startNumber;

  public final TextView status;

  public final View divider;

  private ItemParticipantBinding(LinearLayout rootView, ProgressCircle progress, ImageView image, TextView initials, TextView name, EventProfileStateButton followButton, LinearLayout titleContainer, TextView titleTextView, EditText editText, ImageView iconImageView, ImageView clearIconImageView, TextView startNumber, TextView status, View divider) {
    this.rootView = rootView;
    this.progress = progress;
    this.image = image;
    this.initials = initials;
    this.name = name;
    this.followButton = followButton;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.editText = editText;
    this.iconImageView = iconImageView;
    this.clearIconImageView = clearIconImageView;
    this.startNumber = startNumber;
    this.status = status;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemParticipantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the parent only lends layout params. The explicit addView
   * afterwards means attachToParent true needs a non-null parent.
   */
  public static ItemParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemParticipantBinding bind(View rootView) {
    // Each view is absent from some of the layouts this binding serves, so none is required.
    ProgressCircle progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    // Lookups are independent: a null result for one id does not stop the others from being
    // searched.
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    TextView initials = ViewBindings.findChildViewById(rootView, R.id.initials);
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, R.id.followButton);
    LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.titleContainer);
    TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
    EditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
    ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
    ImageView clearIconImageView = ViewBindings.findChildViewById(rootView, R.id.clearIconImageView);
    TextView startNumber = ViewBindings.findChildViewById(rootView, R.id.startNumber);
    TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    // The cast is the one check on the root. A root that is not a LinearLayout throws
    // ClassCastException here even if every child was found.
    return new ItemParticipantBinding((LinearLayout) rootView, progress, image, initials, name, followButton, titleContainer, titleTextView, editText, iconImageView, clearIconImageView, startNumber, status, divider);
  }
}
