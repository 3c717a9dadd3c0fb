/*
 * Binds the country filter field. inflate builds the layout and hands the root to bind, which
 * finds the title, the text field and two icons in order. anchorView is not looked up; it is set
 * to the same EditText, so the binding has five view fields backed by four found views. bind
 * returns the binding only when all four lookups succeed and otherwise throws naming the first
 * missing ID.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_event_filter_country.
 */
public final class ItemEventFilterCountryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final EditText editText;

  /**
   * Always the same object as editText when built by bind. It is typed as View, so only View
   * methods apply without a cast.
   */
  public final View anchorView;

  public final ImageView iconImageView;

  public final ImageView clearIconImageView;

  /**
   * Private, so the only instances come from bind, with anchorView tied to editText.
   */
  private ItemEventFilterCountryBinding(LinearLayout rootView, TextView title, EditText editText, View anchorView, ImageView iconImageView, ImageView clearIconImageView) {
    this.rootView = rootView;
    this.title = title;
    this.editText = editText;
    this.anchorView = anchorView;
    this.iconImageView = iconImageView;
    this.clearIconImageView = clearIconImageView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemEventFilterCountryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemEventFilterCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_filter_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemEventFilterCountryBinding bind(View rootView) {
    int id = 0;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      // Taken from the field just found, so it needs no null check of its own and adds no layout
      // ID.
      View anchorView = editText;
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }
      // Checked last, so a missing clear icon is reported only after the other three were found.
      id = R.id.clearIconImageView;
      ImageView clearIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (clearIconImageView == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new ItemEventFilterCountryBinding((LinearLayout) rootView, title, editText, anchorView, iconImageView, clearIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
