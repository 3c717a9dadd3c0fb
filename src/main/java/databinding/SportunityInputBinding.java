/*
 * Gives typed access to the eleven views of a labelled input field: title row, info button,
 * validation frame and background, edit text, action text, clear and trailing icons, anchor and
 * error text. The inflate overloads inflate the layout detached and call bind. bind looks up each
 * child in a fixed order, stops at the first one that is absent with a NullPointerException naming
 * it, and otherwise builds the instance. label, input and icon get no lookups of their own,
 * because bind passes three of the found views a second time for them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.veldezo_input.
 */
public final class SportunityInputBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final ImageView infoButton;

  public final FrameLayout validationContainer;

  public final ImageView validationBackground;

  public final EditText editText;

  public final TextView actionText;

  public final ImageView clearIconImageView;

  public final ImageView iconImageView;

  public final View anchorView;

  public final TextView errorTextView;

  /** The same view as {@link #titleTextView}, under the name some callers use. */
  public final TextView label;

  /** The same view as {@link #editText}, under the name some callers use. */
  public final EditText input;

  /** The same view as {@link #iconImageView}, under the name some callers use. */
  public final ImageView icon;

  /**
   * The three alias parameters are separate, so their link to titleTextView, editText and
   * iconImageView rests only on bind passing the same objects. A new call site must keep that
   * pairing.
   */
  private SportunityInputBinding(LinearLayout rootView, LinearLayout titleContainer, TextView titleTextView, ImageView infoButton, FrameLayout validationContainer, ImageView validationBackground, EditText editText, TextView actionText, ImageView clearIconImageView, ImageView iconImageView, View anchorView, TextView errorTextView, TextView label, EditText input, ImageView icon) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.infoButton = infoButton;
    this.validationContainer = validationContainer;
    this.validationBackground = validationBackground;
    this.editText = editText;
    this.actionText = actionText;
    this.clearIconImageView = clearIconImageView;
    this.iconImageView = iconImageView;
    this.anchorView = anchorView;
    this.errorTextView = errorTextView;
    this.label = label;
    this.input = input;
    this.icon = icon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SportunityInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters. addView attaches the root, so attachToParent needs
   * a non-null parent.
   */
  public static SportunityInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.veldezo_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportunityInputBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so a break reports the view that was absent. For example, if
    // editText is absent, the message names R.id.editText and the six lookups after it never run.
    missingId: {
      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.infoButton;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }
      id = R.id.validationContainer;
      // The found view is cast to FrameLayout by generic inference. A view of another class with
      // this id throws ClassCastException instead of reaching the break.
      FrameLayout validationContainer = ViewBindings.findChildViewById(rootView, id);
      if (validationContainer == null) {
        break missingId;
      }
      id = R.id.validationBackground;
      ImageView validationBackground = ViewBindings.findChildViewById(rootView, id);
      if (validationBackground == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.clearIconImageView;
      ImageView clearIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearIconImageView == null) {
        break missingId;
      }
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }
      id = R.id.anchorView;
      // anchorView is kept as a plain View, so any view class under this id is accepted.
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }
      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      // The last three arguments repeat titleTextView, editText and iconImageView to fill label,
      // input and icon. The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SportunityInputBinding((LinearLayout) rootView, titleContainer, titleTextView, infoButton, validationContainer, validationBackground, editText, actionText, clearIconImageView, iconImageView, anchorView, errorTextView, titleTextView, editText, iconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
