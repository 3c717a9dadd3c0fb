/*
 * Gives typed access to the selfie-confirmation views: a confirmation image, a back image, a
 * checkbox for event use, and upload and share buttons, all under a FrameLayout root. inflate
 * creates the tree, and bind resolves the five children by ID in field order. The binding is
 * created only when all five are present. The first child not found stops binding with a
 * NullPointerException whose message carries that child's resource name.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_selfie_confirmation.
 */
public final class IncludeSelfieConfirmationBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView confirmationImage;

  public final ImageView back;

  /**
   * Only the checkbox view is held here; this class never reads or sets its checked state.
   */
  public final MaterialCheckBox eventUseCheckbox;

  public final MaterialButton uploadButton;

  public final MaterialButton shareButton;

  private IncludeSelfieConfirmationBinding(FrameLayout rootView, ImageView confirmationImage, ImageView back, MaterialCheckBox eventUseCheckbox, MaterialButton uploadButton, MaterialButton shareButton) {
    this.rootView = rootView;
    this.confirmationImage = confirmationImage;
    this.back = back;
    this.eventUseCheckbox = eventUseCheckbox;
    this.uploadButton = uploadButton;
    this.shareButton = shareButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static IncludeSelfieConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root to parent only when attachToParent is true; a null
   * parent in that case fails at addView.
   */
  public static IncludeSelfieConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_selfie_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeSelfieConfirmationBinding bind(View rootView) {
    int id;
    // The id variable tracks the current lookup: if back is missing, the block breaks with id
    // equal to R.id.back, the message names that ID, and the later children are never searched.
    missingId: {
      id = R.id.confirmationImage;
      ImageView confirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationImage == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.eventUseCheckbox;
      MaterialCheckBox eventUseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (eventUseCheckbox == null) {
        break missingId;
      }
      id = R.id.uploadButton;
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      return new IncludeSelfieConfirmationBinding((FrameLayout) rootView, confirmationImage, back, eventUseCheckbox, uploadButton, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
