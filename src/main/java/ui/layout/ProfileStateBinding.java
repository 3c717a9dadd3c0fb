/*
 * Holds the background, image and progress views of the profile-state layout merged into its
 * button, with the button as root. There is no inflate or bind here. Its creator finds the views
 * and hands them to the public constructor, which checks nothing.
 */
package ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.button_profile_state, merged into an EventProfileStateButton, which is the
 * root.
 */
public final class ProfileStateBinding implements ViewBinding {
  private final View rootView;

  public final ImageView background;

  public final ImageView image;

  public final ProgressBar progress;

  public ProfileStateBinding(View rootView, ImageView background, ImageView image, ProgressBar progress) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
