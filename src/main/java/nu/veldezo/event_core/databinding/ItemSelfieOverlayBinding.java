/*
 * Binds the selfie-overlay item, a LinearLayout root with a name TextView placed among Space views
 * named spaceFirst, spaceEnd and spaceLast. bind looks up all four children by ID in that order
 * and builds the binding only if every one exists, so even the Space views are required. The first
 * absent child ends binding with a NullPointerException naming its resource.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_selfie_overlay.
 */
public final class ItemSelfieOverlayBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Space views draw nothing, so only their layout parameters and visibility affect the row.
   */
  public final Space spaceFirst;

  public final TextView name;

  public final Space spaceEnd;

  public final Space spaceLast;

  private ItemSelfieOverlayBinding(LinearLayout rootView, Space spaceFirst, TextView name, Space spaceEnd, Space spaceLast) {
    this.rootView = rootView;
    this.spaceFirst = spaceFirst;
    this.name = name;
    this.spaceEnd = spaceEnd;
    this.spaceLast = spaceLast;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSelfieOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelfieOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selfie_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelfieOverlayBinding bind(View rootView) {
    int id;
    // The id variable is set before each lookup: with spaceEnd missing, the block breaks with id
    // equal to R.id.spaceEnd, and the spaceFirst and name views already found are discarded.
    missingId: {
      id = R.id.spaceFirst;
      Space spaceFirst = ViewBindings.findChildViewById(rootView, id);
      if (spaceFirst == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.spaceEnd;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }
      id = R.id.spaceLast;
      Space spaceLast = ViewBindings.findChildViewById(rootView, id);
      if (spaceLast == null) {
        break missingId;
      }
      return new ItemSelfieOverlayBinding((LinearLayout) rootView, spaceFirst, name, spaceEnd, spaceLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
