/*
 * Binding for the header button item: an EventButton placed between two Space views in a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind requires spaceTop,
 * button and spaceBottom in that order and throws on the first that is absent. References are
 * fixed at construction, and getRoot exposes the root for adding the item to a parent.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.item_header_button.
 */
public final class ItemHeaderButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Space spaceTop;

  public final EventButton button;

  public final Space spaceBottom;

  private ItemHeaderButtonBinding(LinearLayout rootView, Space spaceTop, EventButton button, Space spaceBottom) {
    this.rootView = rootView;
    this.spaceTop = spaceTop;
    this.button = button;
    this.spaceBottom = spaceBottom;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemHeaderButtonBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's declared layout width and height are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  public static ItemHeaderButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation so the parent can still provide layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_header_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemHeaderButtonBinding bind(View rootView) {
    // Each assignment to id comes before its lookup. A missing button therefore breaks with id
    // equal to R.id.button even though spaceTop was already found.
    int id;
    missingId: {
      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }
      id = R.id.button;
      EventButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException for any other root type, ahead of storing
      // the four references.
      return new ItemHeaderButtonBinding((LinearLayout) rootView, spaceTop, button, spaceBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
