/*
 * Gives typed access to the icon, title and text of a role toggle whose layout is added straight
 * into a given parent, which then serves as root. inflate adds the layout's views to the parent
 * and binds against the parent. bind accepts any view that already holds the three children and
 * throws a NullPointerException naming the first absent id.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.toggle_role.
 */
public final class ToggleRoleBinding implements ViewBinding {
  private final View rootView;

  public final ImageView toggleIcon;

  public final TextView toggleTitle;

  public final TextView toggleText;

  private ToggleRoleBinding(View rootView, ImageView toggleIcon, TextView toggleTitle, TextView toggleText) {
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
    this.toggleTitle = toggleTitle;
    this.toggleText = toggleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ToggleRoleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // A null parent is rejected with its name as the message, since the views need a container
      // to go into.
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches, so the children join parent; the returned
    // value is parent itself and is ignored.
    inflater.inflate(R.layout.toggle_role, parent);
    return bind(parent);
  }

  public static ToggleRoleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toggleIcon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }
      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }
      id = R.id.toggleText;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }
      // The root is kept as a plain View with no cast, so the parent may be any ViewGroup.
      return new ToggleRoleBinding(rootView, toggleIcon, toggleTitle, toggleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
