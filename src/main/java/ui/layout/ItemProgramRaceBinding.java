/*
 * Binds one item_program_race row, giving typed access to its icon, name, status text and divider.
 * bind checks the four children in order and throws a NullPointerException naming the first
 * missing one, so a returned binding never holds a null view. inflate builds the row first and
 * then goes through bind.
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
 * Binding of R.layout.item_program_race: one race of the programme, with its countdown or state.
 */
public final class ItemProgramRaceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final TextView status;

  public final View divider;

  private ItemProgramRaceBinding(LinearLayout rootView, ImageView icon, TextView name, TextView status, View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.status = status;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProgramRaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout params; attachment happens through the explicit addView,
   * so attachToParent true needs a non-null parent.
   */
  public static ItemProgramRaceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProgramRaceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The root is cast, not checked, so a non-LinearLayout root throws ClassCastException rather
      // than the missing-view error.
      return new ItemProgramRaceBinding((LinearLayout) rootView, icon, name, status, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
