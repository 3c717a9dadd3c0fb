/*
 * Wraps the views of one event row so callers reach them through typed fields instead of repeated
 * lookups. Three constructors fill the same fields from three different view hierarchies. Each
 * constructor stamps its own kind (0, 1 or 2), and getRoot later uses that kind to decide how to
 * cast the shared root field. bind looks up six child views by ID under an existing root and
 * builds the kind 2 variant. The other constructors take views the caller already holds, and
 * because the fields are final a binding never changes which views it points at.
 */
package ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class EventRowBinding implements ViewBinding {
  // Selects which layout this binding belongs to, and with it the root's type.
  public final int kind;

  public final ViewGroup root;

  public final ImageView statusIcon;

  public final TextView startNumberInput;

  public final View iconContainer;

  public final View startNumberCard;

  public final View eventName;

  public final TextView description;

  /**
   * Kind 1 variant with a ConstraintLayout root, where eventName is a CardView and iconContainer
   * and startNumberCard are TextViews; the View-typed fields are what let these differing classes
   * share one slot.
   */
  public EventRowBinding(ConstraintLayout root, CardView eventName, TextView description, ImageView statusIcon, TextView iconContainer, TextView startNumberCard, TextView startNumberInput) {
    this.kind = 1;
    this.root = root;
    this.eventName = eventName;
    this.description = description;
    this.statusIcon = statusIcon;
    this.iconContainer = iconContainer;
    this.startNumberCard = startNumberCard;
    this.startNumberInput = startNumberInput;
  }

  @Override
  public final View getRoot() {
    // Kind 0 returns the root as a LinearLayout, while kind 1, kind 2 and any other value go
    // through getConstraintLayoutRoot, so the root passed to the constructor must match that cast.
    switch (kind) {
      case 0:
        return (LinearLayout) root;
      case 1:
        return getConstraintLayoutRoot();
      default:
        return getConstraintLayoutRoot();
    }
  }

  /**
   * Both branches cast to ConstraintLayout, so this accessor fits only bindings whose root really
   * is a ConstraintLayout; any other root makes the cast throw ClassCastException.
   */
  public final ConstraintLayout getConstraintLayoutRoot() {
    switch (kind) {
      case 1:
        return (ConstraintLayout) root;
      default:
        return (ConstraintLayout) root;
    }
  }

  public static EventRowBinding bind(View rootView) {
    int id;
    // The labeled block sends any missing view straight to the error path, and id is set before
    // each lookup so that after a break it holds the ID that was not found. For example, if
    // description is present but eventName is absent, the break leaves id at R.id.eventName and
    // the exception names that resource.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.eventName;
      TextView eventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.startNumberCard;
      CardView startNumberCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (startNumberCard == null) {
        break missingId;
      }

      id = R.id.startNumberInput;
      AppCompatEditText startNumberInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (startNumberInput == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // Arguments follow the kind 2 constructor's order, with description before eventName, and
      // rootView must be a ConstraintLayout or this cast throws.
      return new EventRowBinding((ConstraintLayout) rootView, description, eventName, iconContainer, startNumberCard, startNumberInput, statusIcon);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Kind 0 variant with a LinearLayout root, in which startNumberInput is an EditText and
   * eventName is itself a LinearLayout.
   */
  public EventRowBinding(LinearLayout root, ImageView statusIcon, EditText startNumberInput, ImageView iconContainer, ImageView startNumberCard, LinearLayout eventName, TextView description) {
    this.kind = 0;
    this.root = root;
    this.statusIcon = statusIcon;
    this.startNumberInput = startNumberInput;
    this.iconContainer = iconContainer;
    this.startNumberCard = startNumberCard;
    this.eventName = eventName;
    this.description = description;
  }

  public EventRowBinding(ConstraintLayout root, TextView description, TextView eventName, FrameLayout iconContainer, CardView startNumberCard, AppCompatEditText startNumberInput, ImageView statusIcon) {
    this.kind = 2;
    this.root = root;
    this.description = description;
    this.eventName = eventName;
    this.iconContainer = iconContainer;
    this.startNumberCard = startNumberCard;
    this.startNumberInput = startNumberInput;
    this.statusIcon = statusIcon;
  }
}
