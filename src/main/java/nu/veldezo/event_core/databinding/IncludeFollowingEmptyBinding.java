/*
 * Exposes the two MaterialButtons of the following-empty views, one for finding participants and
 * one for scanning a QR code, under a LinearLayout root. inflate creates the views, and bind looks
 * up findParticipantsButton and then scanQrButton. When both buttons are missing, the error names
 * findParticipantsButton, because the lookup stops at the first gap.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_following_empty.
 */
public final class IncludeFollowingEmptyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton findParticipantsButton;

  public final MaterialButton scanQrButton;

  private IncludeFollowingEmptyBinding(LinearLayout rootView, MaterialButton findParticipantsButton, MaterialButton scanQrButton) {
    this.rootView = rootView;
    this.findParticipantsButton = findParticipantsButton;
    this.scanQrButton = scanQrButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static IncludeFollowingEmptyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the root is added to parent afterwards only when attachToParent is
   * true, so bind receives the inflated root, not the parent.
   */
  public static IncludeFollowingEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_following_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeFollowingEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.findParticipantsButton;
      MaterialButton findParticipantsButton = ViewBindings.findChildViewById(rootView, id);
      if (findParticipantsButton == null) {
        break missingId;
      }
      id = R.id.scanQrButton;
      MaterialButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQrButton == null) {
        break missingId;
      }
      // Constructed only after both buttons are found, so neither field of a returned binding is
      // null.
      return new IncludeFollowingEmptyBinding((LinearLayout) rootView, findParticipantsButton, scanQrButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
