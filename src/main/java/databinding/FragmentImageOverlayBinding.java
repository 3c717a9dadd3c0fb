/*
 * Gives typed access to the image overlay's views. inflate builds the layout, and bind looks up
 * the image, the progress bar, the button and three text views under the root, failing fast when
 * one is absent. Only bind calls the private constructor, so all six fields of an instance are
 * non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_image_overlay.
 */
public final class FragmentImageOverlayBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  public final ProgressBar progress;

  public final MaterialButton button;

  public final TextView topTitle;

  public final TextView title;

  public final TextView subtitle;

  private FragmentImageOverlayBinding(FrameLayout rootView, ImageView image, ProgressBar progress, MaterialButton button, TextView topTitle, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    this.button = button;
    this.topTitle = topTitle;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentImageOverlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. The root is added by hand when asked,
   * and a null parent with attachToParent true throws.
   */
  public static FragmentImageOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageOverlayBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById searches the views under rootView, not rootView itself; the lookup order
      // only decides which missing id is reported first.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.topTitle;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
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
      // Reached only when all six views were found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new FragmentImageOverlayBinding((FrameLayout) rootView, image, progress, button, topTitle, title, subtitle);
    }
    // For example, a layout without subtitle ends here, with the resource name of R.id.subtitle in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
