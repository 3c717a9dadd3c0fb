/*
 * Binds the QR scanning screen: a BarcodeView, a back icon and a loading overlay with its progress
 * bar, all under a FrameLayout root. inflate creates the layout and calls bind, which checks the
 * four ids in order and throws on the first missing one. getRoot returns the FrameLayout, and the
 * cast in bind requires the layout's root to be of that class.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_scan_qr.
 */
public final class FragmentScanQrBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BarcodeView scanner;

  public final ImageView back;

  public final FrameLayout loadingOverlay;

  public final ProgressBar loadingIndicator;

  private FragmentScanQrBinding(FrameLayout rootView, BarcodeView scanner, ImageView back, FrameLayout loadingOverlay, ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.scanner = scanner;
    this.back = back;
    this.loadingOverlay = loadingOverlay;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentScanQrBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScanQrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScanQrBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.scanner;
      // The scanner is the first id checked, so a layout lacking it is reported before back,
      // loadingOverlay or loadingIndicator are looked at.
      BarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      // Typed ProgressBar here, while the race detail sheet binds loadingIndicator as a
      // CircularProgressIndicator. Each binding checks the shared id against its own declared
      // type, and a mismatched view class would fail with ClassCastException.
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      return new FragmentScanQrBinding((FrameLayout) rootView, scanner, back, loadingOverlay, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
