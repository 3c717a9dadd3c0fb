/*
 * Gives typed access to the container and description text in the
 * fragment_start_number_info_bottom_sheet layout. inflate builds the view tree and delegates to
 * bind, which requires both children and throws, naming whichever is missing first.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_start_number_info_bottom_sheet.
 */
public final class FragmentStartNumberInfoBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An inner LinearLayout found under R.id.container, separate from the root of the same class.
   */
  public final LinearLayout container;

  public final TextView description;

  private FragmentStartNumberInfoBottomSheetBinding(LinearLayout rootView, LinearLayout container, TextView description) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStartNumberInfoBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is attached by hand after inflation, which requires a
   * non-null parent.
   */
  public static FragmentStartNumberInfoBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start_number_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStartNumberInfoBottomSheetBinding bind(View rootView) {
    int id;
    // container is looked up before description, so when both are absent the error names
    // container.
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
      // The root is cast to LinearLayout only once both children have been found.
      return new FragmentStartNumberInfoBottomSheetBinding((LinearLayout) rootView, container, description);
    }
    // Converts the id of the missing child into its resource name and throws, so bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
