/*
 * Binds the map layout: a LinearLayout holding a title, a subtitle, a card that contains a
 * MapView, a spacer and an EventButton. inflate and bind follow the same path as the other
 * bindings here: inflate detached, attach if asked, then look up every child. A binding that is
 * returned therefore always has all six children non-null.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.card.MaterialCardView;
import events.tracx.cyclehartstichting.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.map: an explore header card with a race's route on a map.
 */
public final class MapBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final TextView subtitle;

  public final MaterialCardView mapCard;

  /**
   * The binding only hands out the MapView and forwards none of its lifecycle calls. The owning
   * screen has to drive the map's lifecycle itself.
   */
  public final MapView mapView;

  public final Space space;

  public final EventButton button;

  private MapBinding(LinearLayout rootView, TextView title, TextView subtitle, MaterialCardView mapCard, MapView mapView, Space space, EventButton button) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.mapCard = mapCard;
    this.mapView = mapView;
    this.space = space;
    this.button = button;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached map layout with no parent layout params.
   */
  public static MapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws from addView. Passing false leaves
   * placing the root to the caller.
   */
  public static MapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order title, subtitle, mapCard, mapView, space, button. Each is searched
   * for from the root, so mapView is found even though it sits inside mapCard. The first missing
   * id is reported by its resource name.
   */
  public static MapBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.mapCard;
      MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }
      id = R.id.button;
      EventButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Any root other than a LinearLayout fails here with a ClassCastException.
      return new MapBinding((LinearLayout) rootView, title, subtitle, mapCard, mapView, space, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
