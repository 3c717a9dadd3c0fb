/*
 * Binds the pin-keyboard views: a GridLayout of keys plus scan-QR and delete images under a
 * LinearLayout root. bind finds grid, scanQr and delete by ID, in that order. It stores the two
 * images twice, so buttonScanQr and buttonBackspace are the same views as scanQr and delete, not
 * separate ones. A missing child raises a NullPointerException naming its ID.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_pin_keyboard.
 */
public final class IncludePinKeyboardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found by ID only; its key children are not looked up here, so callers reach them through this
   * grid.
   */
  public final GridLayout grid;

  public final ImageView scanQr;

  public final ImageView delete;

  /** The same view as {@link #scanQr}, under the name some callers use. */
  public final ImageView buttonScanQr;

  /** The same view as {@link #delete}, under the name some callers use. */
  public final ImageView buttonBackspace;

  private IncludePinKeyboardBinding(LinearLayout rootView, GridLayout grid, ImageView scanQr, ImageView delete, ImageView buttonScanQr, ImageView buttonBackspace) {
    this.rootView = rootView;
    this.grid = grid;
    this.scanQr = scanQr;
    this.delete = delete;
    this.buttonScanQr = buttonScanQr;
    this.buttonBackspace = buttonBackspace;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludePinKeyboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true.
   */
  public static IncludePinKeyboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pin_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludePinKeyboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.grid;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }
      id = R.id.scanQr;
      ImageView scanQr = ViewBindings.findChildViewById(rootView, id);
      if (scanQr == null) {
        break missingId;
      }
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }
      // Passing scanQr and delete a second time fills buttonScanQr and buttonBackspace with the
      // same views, so a click listener set through one name replaces one set through the other.
      return new IncludePinKeyboardBinding((LinearLayout) rootView, grid, scanQr, delete, scanQr, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
