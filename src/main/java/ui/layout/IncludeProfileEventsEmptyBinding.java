/*
 * Binds the card shown when there are no events. inflate builds the layout and hands it to bind.
 * bind requires the text and the find-events EventButton below the root, and casts the root to
 * CardView. The binding is returned only when both views are found; otherwise the first missing ID
 * is named in a NullPointerException.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.include_profile_events_empty, the global profile's card shown while the user
 * has no events. The root is also a public field, as its callers read it.
 */
public final class IncludeProfileEventsEmptyBinding implements ViewBinding {
  public final CardView root;

  public final TextView emptyText;

  public final EventButton findEventsButton;

  /**
   * Private, so each instance comes from bind, where root is the cast layout root and both
   * children are non-null.
   */
  private IncludeProfileEventsEmptyBinding(CardView root, TextView emptyText, EventButton findEventsButton) {
    this.root = root;
    this.emptyText = emptyText;
    this.findEventsButton = findEventsButton;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Callers always choose attachment here. A true attachToParent needs a non-null parent, since
   * the root is added to it by hand.
   */
  public static IncludeProfileEventsEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_profile_events_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeProfileEventsEmptyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.findEventsButton;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      EventButton findEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (findEventsButton == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CardView; that same view becomes the public root
      // field.
      return new IncludeProfileEventsEmptyBinding((CardView) rootView, emptyText, findEventsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
