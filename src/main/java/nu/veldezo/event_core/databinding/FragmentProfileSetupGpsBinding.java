/*
 * Binds an inflated fragment_profile_setup_gps view tree under a LinearLayout root. It exposes a
 * title, two icons, GPS status and description texts, an EventButton and a skip MaterialButton. It
 * also carries alias fields for the description text and the EventButton. inflate creates the tree
 * and delegates to bind, which resolves seven ids in order and throws naming the first one
 * missing. Unlike the alias fields in sibling bindings, these aliases are constructor parameters,
 * so bind itself must pass the same views for them.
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

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_setup_gps.
 */
public final class FragmentProfileSetupGpsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ImageView iconCircle;

  public final ImageView icon;

  public final TextView gpsStatus;

  public final TextView gpsDescription;

  /**
   * Typed as the project's EventButton, so the layout must declare that class for this id.
   */
  public final EventButton enableGpsButton;

  public final MaterialButton skipButton;

  /** The same view as {@link #gpsDescription}, under the name some callers use. */
  public final TextView description;

  /** The same view as {@link #enableGpsButton}, under the name some callers use. */
  public final EventButton actionButton;

  /**
   * description and actionButton arrive as separate parameters rather than being copied from
   * gpsDescription and enableGpsButton. They match those fields only when the caller passes the
   * same views, as bind does.
   */
  private FragmentProfileSetupGpsBinding(LinearLayout rootView, TextView title, ImageView iconCircle, ImageView icon, TextView gpsStatus, TextView gpsDescription, EventButton enableGpsButton, MaterialButton skipButton, TextView description, EventButton actionButton) {
    this.rootView = rootView;
    this.title = title;
    this.iconCircle = iconCircle;
    this.icon = icon;
    this.gpsStatus = gpsStatus;
    this.gpsDescription = gpsDescription;
    this.enableGpsButton = enableGpsButton;
    this.skipButton = skipButton;
    this.description = description;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSetupGpsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileSetupGpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated with parent only for layout params; it is added to parent here
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_setup_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupGpsBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first missing view. For
    // example, if icon is missing, the message names icon and the later lookups from gpsStatus on
    // are skipped.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.iconCircle;
      ImageView iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.gpsStatus;
      TextView gpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatus == null) {
        break missingId;
      }
      id = R.id.gpsDescription;
      TextView gpsDescription = ViewBindings.findChildViewById(rootView, id);
      if (gpsDescription == null) {
        break missingId;
      }
      id = R.id.enableGpsButton;
      EventButton enableGpsButton = ViewBindings.findChildViewById(rootView, id);
      if (enableGpsButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // gpsDescription and enableGpsButton appear twice in this call; the second pair fills the
      // alias fields, keeping them the same instances as the primary fields. The cast requires a
      // LinearLayout root.
      return new FragmentProfileSetupGpsBinding((LinearLayout) rootView, title, iconCircle, icon, gpsStatus, gpsDescription, enableGpsButton, skipButton, gpsDescription, enableGpsButton);
    }
    // The failing id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
