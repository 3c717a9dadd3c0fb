/*
 * Binds the appearance settings screen. It has a back image, an EventInput component and a
 * TextView for the value, all under a LinearLayout root. Both inflate overloads end in bind, and
 * bind checks the three IDs in order. It throws a NullPointerException naming the first missing
 * view, so an incomplete layout fails at binding time and not later in use.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventInput;

/**
 * Binding of R.layout.fragment_settings_appearance.
 */
public final class FragmentSettingsAppearanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  /**
   * The field has the EventInput type, so the lookup under this ID must find that component type.
   */
  public final EventInput appearance;

  public final TextView appearanceValue;

  private FragmentSettingsAppearanceBinding(LinearLayout rootView, ImageView back, EventInput appearance, TextView appearanceValue) {
    this.rootView = rootView;
    this.back = back;
    this.appearance = appearance;
    this.appearanceValue = appearanceValue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsAppearanceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingsAppearanceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added by hand, so bind gets the layout root and the
    // parent can still supply layout params.
    View root = inflater.inflate(R.layout.fragment_settings_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsAppearanceBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.appearance;
      EventInput appearance = ViewBindings.findChildViewById(rootView, id);
      if (appearance == null) {
        break missingId;
      }
      id = R.id.appearanceValue;
      TextView appearanceValue = ViewBindings.findChildViewById(rootView, id);
      if (appearanceValue == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws.
      return new FragmentSettingsAppearanceBinding((LinearLayout) rootView, back, appearance, appearanceValue);
    }
    // The numeric ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
