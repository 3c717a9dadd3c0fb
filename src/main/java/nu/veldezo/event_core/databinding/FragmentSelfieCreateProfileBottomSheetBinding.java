/*
 * Binds a bottom sheet that offers to create a profile. It has an inner LinearLayout container, a
 * description text and a Material button, all under a LinearLayout root. Callers inflate the
 * layout or pass an existing tree to bind. bind checks the three IDs in order and builds an
 * instance only when all are present. The button is exposed under two field names, and both are
 * filled from the same lookup.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_selfie_create_profile_bottom_sheet.
 */
public final class FragmentSelfieCreateProfileBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is a child view with its own ID, separate from the root that getRoot returns.
   */
  public final LinearLayout container;

  public final TextView description;

  public final MaterialButton createProfileButton;

  /** The same view as {@link #createProfileButton}, under the name some callers use. */
  public final MaterialButton actionButton;

  private FragmentSelfieCreateProfileBottomSheetBinding(LinearLayout rootView, LinearLayout container, TextView description, MaterialButton createProfileButton, MaterialButton actionButton) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.createProfileButton = createProfileButton;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSelfieCreateProfileBottomSheetBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentSelfieCreateProfileBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added by hand, so bind receives the layout root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selfie_create_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelfieCreateProfileBottomSheetBinding bind(View rootView) {
    int id;
    // After a break, id names the first ID whose lookup returned null.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.createProfileButton;
      MaterialButton createProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (createProfileButton == null) {
        break missingId;
      }
      // createProfileButton is passed for both button parameters, so actionButton and
      // createProfileButton are the same view.
      return new FragmentSelfieCreateProfileBottomSheetBinding((LinearLayout) rootView, container, description, createProfileButton, createProfileButton);
    }
    // This runs only when one of the three views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
