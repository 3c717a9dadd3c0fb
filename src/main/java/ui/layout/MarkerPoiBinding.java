/*
 * Inflates the POI marker layout with no parent and binds its background, border and icon image
 * views. inflate builds the kind 2 form, whose root getRoot returns as a FrameLayout. Kinds 0 and
 * 1 are routed through getLinearLayoutRoot instead. The public constructor accepts any kind, so
 * the caller must pass one that matches the root's actual class.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MarkerPoiBinding implements ViewBinding {
  // Selects which layout this binding belongs to, and with it the root's type.
  public final int kind;

  public final ViewGroup rootView;

  public final View background;

  public final View border;

  public final View icon;

  public static MarkerPoiBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and gets no layout parameters from a
    // container.
    View rootView = inflater.inflate(R.layout.marker_poi, null, false);

    int id;
    // If any of the three lookups returns null, the break skips construction and id still holds
    // that view's ID for the error message; for example, a missing border leaves id equal to
    // R.id.border.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new MarkerPoiBinding((FrameLayout) rootView, background, border, icon, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return getLinearLayoutRoot();
      case 1:
        return getLinearLayoutRoot();
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * Both branches cast to LinearLayout, so this accessor fits only bindings whose root really is a
   * LinearLayout.
   */
  public final LinearLayout getLinearLayoutRoot() {
    switch (kind) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  public MarkerPoiBinding(ViewGroup rootView, View background, View border, View icon, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.icon = icon;
  }
}
