/*
 * Wraps a row layout whose only bound child is a SwitchMaterial. The inflate overloads inflate the
 * row detached and call bind. bind finds the switch, or names its id in a NullPointerException
 * when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.switch_row.
 */
public final class SwitchRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchMaterial switchView;

  private SwitchRowBinding(LinearLayout rootView, SwitchMaterial switchView) {
    this.rootView = rootView;
    this.switchView = switchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SwitchRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives layout parameters only. The later addView needs it to be non-null when
   * attachToParent is true.
   */
  public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchRowBinding bind(View rootView) {
    int id;
    // With one lookup the labelled block has a single exit. A missing switch leaves id as
    // R.id.switchView, which the message then names.
    missingId: {
      id = R.id.switchView;
      SwitchMaterial switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
