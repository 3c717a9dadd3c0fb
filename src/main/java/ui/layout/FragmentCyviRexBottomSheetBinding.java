/*
 * Binds the profile QR bottom sheet: sixteen required views, from the profile header through the
 * QR image, four corner ImageViews, a loader and two buttons. Both inflate paths end in bind,
 * which checks the views in declaration order and throws naming the first absent one. qrImage gets
 * no lookup of its own and is filled from the QR lookup.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_qr_bottom_sheet.
 */
public final class FragmentCyviRexBottomSheetBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot, typed LinearLayout to match the cast in bind.
   */
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final LinearLayout content;

  public final TextView initials;

  public final ImageView image;

  public final TextView name;

  public final ImageView eyeIcon;

  public final TextView statusLabel;

  public final TextView descriptionLabel;

  public final ImageView qrCode;

  public final ImageView topLeft;

  public final ImageView topRight;

  public final ImageView bottomLeft;

  public final ImageView bottomRight;

  public final ProgressBar loader;

  public final EventButton scanQrButton;

  public final EventButton shareButton;

  /** The same view as {@link #qrCode}, under the name some callers use. */
  public final ImageView qrImage;

  /**
   * Private, so bind is the only caller, and it passes the same view for both the qrCode and
   * qrImage parameters.
   */
  private FragmentCyviRexBottomSheetBinding(LinearLayout rootView, LinearLayout container, LinearLayout content, TextView initials, ImageView image, TextView name, ImageView eyeIcon, TextView statusLabel, TextView descriptionLabel, ImageView qrCode, ImageView topLeft, ImageView topRight, ImageView bottomLeft, ImageView bottomRight, ProgressBar loader, EventButton scanQrButton, EventButton shareButton, ImageView qrImage) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.initials = initials;
    this.image = image;
    this.name = name;
    this.eyeIcon = eyeIcon;
    this.statusLabel = statusLabel;
    this.descriptionLabel = descriptionLabel;
    this.qrCode = qrCode;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.loader = loader;
    this.scanQrButton = scanQrButton;
    this.shareButton = shareButton;
    this.qrImage = qrImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentCyviRexBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCyviRexBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind casts; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_profile_qr_bottom_sheet, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCyviRexBottomSheetBinding bind(View rootView) {
    int id;
    // The labeled block is the one exit for a missing view: id is set before each lookup, so after
    // a break it names the view that was absent.
    missingId: {
      // Order matters only for the error: with both container and loader absent, the message names
      // container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.eyeIcon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }
      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }
      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }
      // This is the only lookup that feeds two fields; there is no separate check under the
      // qrImage name.
      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }
      id = R.id.topLeft;
      ImageView topLeft = ViewBindings.findChildViewById(rootView, id);
      if (topLeft == null) {
        break missingId;
      }
      id = R.id.topRight;
      ImageView topRight = ViewBindings.findChildViewById(rootView, id);
      if (topRight == null) {
        break missingId;
      }
      id = R.id.bottomLeft;
      ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeft == null) {
        break missingId;
      }
      id = R.id.bottomRight;
      ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Both buttons are the custom EventButton; a view of another type under these ids fails at
      // the assignment cast, not through the missing-view path.
      id = R.id.scanQrButton;
      EventButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      // qrCode appears twice in the argument list, once for its own field and once, last, for
      // qrImage. The cast here requires the layout root to be a LinearLayout.
      return new FragmentCyviRexBottomSheetBinding((LinearLayout) rootView, container, content, initials, image, name, eyeIcon, statusLabel, descriptionLabel, qrCode, topLeft, topRight, bottomLeft, bottomRight, loader, scanQrButton, shareButton, qrCode);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message;
    // an id the resources do not know would throw here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
