/*
 * Binds a social link row made of a root, a container, a divider, two images and a name. inflate
 * builds kind 1 from a RelativeLayout that serves as both root and container. The kind 0
 * constructor takes a LinearLayout root, a RangeSlider divider and a TextView in the linkImage
 * field. getRoot casts the root to LinearLayout for kind 0 and to RelativeLayout for any other
 * kind.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.slider.RangeSlider;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SocialLinkBinding implements ViewBinding {
  // Selects which layout this binding belongs to, and with it the root's type.
  public final int kind;

  public final ViewGroup root;

  public final ImageView image;

  public final View divider;

  public final ViewGroup container;

  public final TextView name;

  public final View linkImage;

  /**
   * Kind 1 variant, where inflate passes the same RelativeLayout as both root and container.
   */
  public SocialLinkBinding(RelativeLayout root, RelativeLayout container, View divider, ImageView image, ImageView linkImage, TextView name) {
    this.kind = 1;
    this.root = root;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.linkImage = linkImage;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return (LinearLayout) root;
      default:
        return (RelativeLayout) root;
    }
  }

  public static SocialLinkBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The view is inflated unattached and then added to parent at once, so parent must be non-null
    // and the row is attached before its child views are checked.
    View rootView = inflater.inflate(R.layout.item_social_link, parent, false);
    parent.addView(rootView);

    RelativeLayout relativeLayout = (RelativeLayout) rootView;

    // The lookups are nested instead of using a labeled block, and id is reassigned before each
    // one, so a null result falls through to the throw with id naming that view. For example, if
    // divider and image are found but linkImage is not, the message names R.id.linkImage.
    int id = R.id.divider;
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider != null) {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image != null) {
        id = R.id.linkImage;
        ImageView linkImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.linkImage);
        if (linkImage != null) {
          id = R.id.name;
          TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
          if (name != null) {
            return new SocialLinkBinding(relativeLayout, relativeLayout, divider, image, linkImage, name);
          }
        }
      }
    }
    String id2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(id2));
  }

  /**
   * Kind 0 variant, in which divider is a RangeSlider and linkImage is a TextView; the View-typed
   * fields allow both.
   */
  public SocialLinkBinding(LinearLayout root, ImageView image, RangeSlider divider, LinearLayout container, TextView name, TextView linkImage) {
    this.kind = 0;
    this.root = root;
    this.image = image;
    this.divider = divider;
    this.container = container;
    this.name = name;
    this.linkImage = linkImage;
  }
}
