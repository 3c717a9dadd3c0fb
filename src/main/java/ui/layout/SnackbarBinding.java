/*
 * Gives typed access to the icon, title, message and close views of the custom snackbar layout.
 * inflate builds the layout and passes its root to bind. bind finds the four children by id and
 * throws a NullPointerException naming the first one missing. The icon and close views are held as
 * ImageView, so callers get ImageView methods only.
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

/**
 * Binding of R.layout.snackbar.
 */
public final class SnackbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconImageButton;

  public final TextView titleTextView;

  public final TextView messageTextView;

  public final ImageView closeImageButton;

  private SnackbarBinding(LinearLayout rootView, ImageView iconImageButton, TextView titleTextView, TextView messageTextView, ImageView closeImageButton) {
    this.rootView = rootView;
    this.iconImageButton = iconImageButton;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.closeImageButton = closeImageButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SnackbarBinding inflate(LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  public static SnackbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout's root; parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.snackbar, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnackbarBinding bind(View rootView) {
    int id;
    // Checks go in field order; the first missing child ends the block with id holding its id.
    missingId: {
      id = R.id.iconImageButton;
      ImageView iconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (iconImageButton == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.closeImageButton;
      ImageView closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast.
      return new SnackbarBinding((LinearLayout) rootView, iconImageButton, titleTextView, messageTextView, closeImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
