/*
 * Inflates the circuit breaker dialog layout and binds its six required views to public fields.
 * These are an icon on its background, a message, a countdown text, a progress bar and a close-app
 * button. The inflate methods end in bind, which looks up the views in order and stops at the
 * first missing one with an exception naming it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_circuit_breaker_dialog.
 */
public final class FragmentCircuitBreakerDialogBinding implements ViewBinding {
  /**
   * The root is kept private and given out only through getRoot.
   */
  private final LinearLayout rootView;

  public final View iconBackground;

  public final ImageView icon;

  public final TextView messageText;

  public final TextView countdown;

  public final ProgressBar progress;

  public final MaterialButton closeAppButton;

  private FragmentCircuitBreakerDialogBinding(LinearLayout rootView, View iconBackground, ImageView icon, TextView messageText, TextView countdown, ProgressBar progress, MaterialButton closeAppButton) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.icon = icon;
    this.messageText = messageText;
    this.countdown = countdown;
    this.progress = progress;
    this.closeAppButton = closeAppButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCircuitBreakerDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent only after inflating without attaching, so bind receives the
   * layout root itself. parent must be non-null when attachToParent is true.
   */
  public static FragmentCircuitBreakerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circuit_breaker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCircuitBreakerDialogBinding bind(View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was missing.
    int id;
    // The labelled block lets every failed lookup leave through one break to the shared error at
    // the end, instead of nesting six ifs.
    missingId: {
      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.closeAppButton;
      MaterialButton closeAppButton = ViewBindings.findChildViewById(rootView, id);
      if (closeAppButton == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentCircuitBreakerDialogBinding((LinearLayout) rootView, iconBackground, icon, messageText, countdown, progress, closeAppButton);
    }
    // For example, if countdown is missing, id still holds R.id.countdown. The message then ends
    // with that view's full resource name as getResourceName gives it: package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
