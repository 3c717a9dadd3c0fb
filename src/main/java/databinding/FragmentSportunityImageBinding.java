/*
 * Gives typed access to the fourteen views of the image-selection screen: close button, texts, the
 * layered circle images, the list, the select-and-start button with its loader, and the reset and
 * skip buttons. The inflate overloads inflate the layout detached and hand the root to bind. bind
 * looks up every child in a fixed order and stops at the first one that is absent, naming it in a
 * NullPointerException. The constructor fills circleContainer from circleBackground, so that field
 * has no lookup of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_veldezo_image.
 */
public final class FragmentSportunityImageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton closeImageButton;

  public final TextView title;

  public final TextView description;

  public final ImageView circleBackground;

  /** The circle of the Material design's screen: the same view as circleBackground. */
  public final View circleContainer;

  public final ImageView backgroundImage;

  public final ImageView image;

  public final ImageView avatar;

  public final ImageView cameraIcon;

  public final View circleOverlay;

  public final RecyclerView recyclerView;

  public final MaterialButton selectAndStartButton;

  public final ProgressBar selectAndStartLoader;

  public final MaterialButton reset;

  public final MaterialButton skip;

  private FragmentSportunityImageBinding(ConstraintLayout rootView, ImageButton closeImageButton, TextView title, TextView description, ImageView circleBackground, ImageView backgroundImage, ImageView image, ImageView avatar, ImageView cameraIcon, View circleOverlay, RecyclerView recyclerView, MaterialButton selectAndStartButton, ProgressBar selectAndStartLoader, MaterialButton reset, MaterialButton skip) {
    this.rootView = rootView;
    this.closeImageButton = closeImageButton;
    this.title = title;
    this.description = description;
    this.circleBackground = circleBackground;
    // circleContainer has no constructor parameter. It is filled from circleBackground, so it
    // always holds the same ImageView, typed only as View.
    this.circleContainer = circleBackground;
    this.backgroundImage = backgroundImage;
    this.image = image;
    this.avatar = avatar;
    this.cameraIcon = cameraIcon;
    this.circleOverlay = circleOverlay;
    this.recyclerView = recyclerView;
    this.selectAndStartButton = selectAndStartButton;
    this.selectAndStartLoader = selectAndStartLoader;
    this.reset = reset;
    this.skip = skip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSportunityImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout parameters and never attaches. addView does the
   * attaching, so parent must be non-null when attachToParent is true.
   */
  public static FragmentSportunityImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_veldezo_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSportunityImageBinding bind(View rootView) {
    int id;
    // Lookups run in field order, with id set just before each one. If cameraIcon is absent, the
    // break leaves id equal to R.id.cameraIcon, the message names that resource, and circleOverlay
    // through skip are never looked up.
    missingId: {
      id = R.id.closeImageButton;
      // findChildViewById returns a generic type that is inferred here as ImageButton. A view with
      // this id but of another class throws ClassCastException at the assignment instead of taking
      // the break.
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.circleBackground;
      ImageView circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }
      id = R.id.circleOverlay;
      // circleOverlay is taken as a plain View, so any view class with this id is accepted.
      View circleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (circleOverlay == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.selectAndStartButton;
      MaterialButton selectAndStartButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAndStartButton == null) {
        break missingId;
      }
      id = R.id.selectAndStartLoader;
      ProgressBar selectAndStartLoader = ViewBindings.findChildViewById(rootView, id);
      if (selectAndStartLoader == null) {
        break missingId;
      }
      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.skip;
      MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      // circleBackground is passed once and also ends up in circleContainer. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException after every child was found.
      return new FragmentSportunityImageBinding((ConstraintLayout) rootView, closeImageButton, title, description, circleBackground, backgroundImage, image, avatar, cameraIcon, circleOverlay, recyclerView, selectAndStartButton, selectAndStartLoader, reset, skip);
    }
    // The resource name is read only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
