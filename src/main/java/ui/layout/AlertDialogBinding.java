/*
 * Only the public constructor creates it, taking the root, every view and the kind and storing
 * them as given. No lookup or null check happens here, so each field holds whatever the caller
 * passed.
 */
package ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the alert dialog layouts: kind 1 is R.layout.alert_dialog, kind 0 is
 * R.layout.event_alert_dialog; both hold the same ids, so every kind keeps the same views.
 */
public final class AlertDialogBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  /**
   * Kept private; callers reach it only through getRoot.
   */
  private final LinearLayout rootView;

  public final TextView button1Button;

  public final LinearLayout button1LinearLayout;

  public final TextView button2Button;

  public final LinearLayout button2LinearLayout;

  public final TextView button3Button;

  public final LinearLayout button3LinearLayout;

  public final LinearLayout buttonContainer;

  public final View buttonDivider;

  public final FrameLayout frameLayout;

  public final View messageSpace;

  public final TextView messageTextView;

  public final View negativePositiveDividerView;

  public final TextView negativeTextView;

  public final TextView positiveTextView;

  public final LinearLayout titleMessageContainer;

  public final TextView titleTextView;

  /**
   * Argument order must match the parameter list exactly: many neighbouring parameters share a
   * type, such as the three button TextView and LinearLayout pairs, so a swapped pair still
   * compiles and binds the wrong view.
   */
  public AlertDialogBinding(LinearLayout rootView, TextView button1Button, LinearLayout button1LinearLayout, TextView button2Button, LinearLayout button2LinearLayout, TextView button3Button, LinearLayout button3LinearLayout, LinearLayout buttonContainer, View buttonDivider, FrameLayout frameLayout, View messageSpace, TextView messageTextView, View negativePositiveDividerView, TextView negativeTextView, TextView positiveTextView, LinearLayout titleMessageContainer, TextView titleTextView, int kind) {
    // Nothing in this class branches on kind; it is only stored for callers to read.
    this.kind = kind;
    this.rootView = rootView;
    this.button1Button = button1Button;
    this.button1LinearLayout = button1LinearLayout;
    this.button2Button = button2Button;
    this.button2LinearLayout = button2LinearLayout;
    this.button3Button = button3Button;
    this.button3LinearLayout = button3LinearLayout;
    this.buttonContainer = buttonContainer;
    this.buttonDivider = buttonDivider;
    this.frameLayout = frameLayout;
    this.messageSpace = messageSpace;
    this.messageTextView = messageTextView;
    this.negativePositiveDividerView = negativePositiveDividerView;
    this.negativeTextView = negativeTextView;
    this.positiveTextView = positiveTextView;
    this.titleMessageContainer = titleMessageContainer;
    this.titleTextView = titleTextView;
  }

  /**
   * Returns the root given to the constructor, typed as LinearLayout through the interface's
   * covariant return.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
