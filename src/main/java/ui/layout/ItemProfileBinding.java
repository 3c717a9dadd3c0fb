/*
 * Binds the horizontal_profile_participant_item layout, a compact participant view of progress
 * ring, image, initials and name, to typed fields. The inflate overloads create the layout and
 * hand it to bind. bind requires all four children and throws a NullPointerException naming the
 * first one absent, so a returned binding has no null view field.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.ProgressCircle;

/**
 * Binding of R.layout.horizontal_profile_participant_item.
 */
public final class ItemProfileBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ProgressCircle progress;

  public final ImageView image;

  public final TextView initials;

  public final TextView name;

  private ItemProfileBinding(LinearLayout rootView, ProgressCircle progress, ImageView image, TextView initials, TextView name) {
    this.rootView = rootView;
    this.progress = progress;
    this.image = image;
    this.initials = initials;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the view detached while still using the parent's layout params. The
   * root is attached afterwards only on request, which then needs a non-null parent.
   */
  public static ItemProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_profile_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressCircle progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      return new ItemProfileBinding((LinearLayout) rootView, progress, image, initials, name);
    }
    // getResourceName turns the failed id into its full resource name. Example: with progress and
    // image present but initials missing, the message names initials and the name lookup never
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
