/*
 * Binds the selfie action bottom-sheet layout, whose only required child is a list under a
 * LinearLayout root. Both inflate overloads end in bind. bind throws a NullPointerException naming
 * the list's ID when the tree lacks it.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_selfie_action_bottom_sheet.
 */
public final class FragmentSelfieActionBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recycler;

  private FragmentSelfieActionBottomSheetBinding(LinearLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSelfieActionBottomSheetBinding inflate(LayoutInflater inflater) {
    // This overload has no parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentSelfieActionBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the layout root rather than the parent.
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selfie_action_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelfieActionBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast fails.
      return new FragmentSelfieActionBottomSheetBinding((LinearLayout) rootView, recycler);
    }
    // This is reached only through the break above, when id still holds the recycler ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
