/*
 * Gives typed access to the icon background and foreground, title, description and close button of
 * the success modal, under a CoordinatorLayout root. Instances come from bind, after either
 * inflate overload, or straight from one of two public constructors. The two constructors take the
 * same views in different orders, and one forwards to the other. bind looks up the children by
 * snake_case ids in a fixed order and stops at the first absent one with a NullPointerException
 * naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.activity_success_modal.
 */
public final class SuccessModalBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ImageView iconBackgroundImageView;

  public final ImageView iconForegroundImageView;

  public final TextView titleTextView;

  public final TextView descriptionTextView;

  public final ImageButton closeImageButton;

  /**
   * This is the canonical order, matching the field order and the order of bind. Every other path
   * ends up here.
   */
  public SuccessModalBinding(CoordinatorLayout rootView, ImageView iconBackgroundImageView, ImageView iconForegroundImageView, TextView titleTextView, TextView descriptionTextView, ImageButton closeImageButton) {
    this.rootView = rootView;
    this.iconBackgroundImageView = iconBackgroundImageView;
    this.iconForegroundImageView = iconForegroundImageView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.closeImageButton = closeImageButton;
  }

  /** The order SuccessModalBindingFactory passes the views in. */
  public SuccessModalBinding(CoordinatorLayout rootView, ImageButton closeImageButton, TextView descriptionTextView, ImageView iconBackgroundImageView, ImageView iconForegroundImageView, TextView titleTextView) {
    // Reorders into the canonical order. The first argument after rootView here, closeImageButton,
    // becomes the last argument there.
    this(rootView, iconBackgroundImageView, iconForegroundImageView, titleTextView, descriptionTextView, closeImageButton);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SuccessModalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because parent is used for layout parameters only. addView
   * attaches instead, so parent must be non-null when attachToParent is true.
   */
  public static SuccessModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_success_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuccessModalBinding bind(View rootView) {
    int id;
    missingId: {
      // These ids are snake_case while the fields are camelCase, so renaming a field does not
      // touch the layout.
      id = R.id.icon_background_image_view;
      ImageView iconBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconBackgroundImageView == null) {
        break missingId;
      }
      id = R.id.icon_foreground_image_view;
      ImageView iconForegroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconForegroundImageView == null) {
        break missingId;
      }
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }
      id = R.id.close_image_button;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout; any other root throws ClassCastException after all
      // five views were found.
      return new SuccessModalBinding((CoordinatorLayout) rootView, iconBackgroundImageView, iconForegroundImageView, titleTextView, descriptionTextView, closeImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
