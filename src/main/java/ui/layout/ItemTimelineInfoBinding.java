/*
 * Binds the item_timeline_info card layout, finding the card's icon, title and subtitle once and
 * exposing them as fields. Both inflate overloads inflate without attaching, add the result to the
 * parent if asked, and then pass the new root to bind. bind checks each child and builds the
 * binding.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.item_timeline_info.
 */
public final class ItemTimelineInfoBinding implements ViewBinding {
  /**
   * This field is typed as the card because bind casts the given root to MaterialCardView. A root
   * of any other type fails at that cast with a ClassCastException.
   */
  private final MaterialCardView rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  private ItemTimelineInfoBinding(MaterialCardView rootView, ImageView icon, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Returns a detached card with no parent layout params, for callers that add the card to a
   * parent themselves.
   */
  public static ItemTimelineInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false keeps the returned view as the card itself rather than the
   * parent. When attachToParent is true, parent must be non-null, or addView throws.
   */
  public static ItemTimelineInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timeline_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order icon, title, subtitle. The first null ends the block, and its id
   * becomes the resource name in the error message.
   */
  public static ItemTimelineInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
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
      return new ItemTimelineInfoBinding((MaterialCardView) rootView, icon, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
