/*
 * Inflates the loader item layout against a parent, checks that it contains a progress view, and
 * wraps the root and that view. getRoot and getLayout return the same FrameLayout in every branch,
 * so kind does not change their result.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import events.tracx.cyclehartstichting.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LoaderItemBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  public final FrameLayout layout;

  public final View progressBar;

  public static LoaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing false for attachToRoot leaves attaching the view to the caller, while parent still
    // supplies the layout parameters.
    View rootView = inflater.inflate(R.layout.item_loader, parent, false);

    // Only the progress view is required; if it is absent, the resource name of R.id.progress goes
    // into the NullPointerException message.
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.progress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The inflated root must be a FrameLayout or this cast throws; kind 1 is stored, though
    // neither switch distinguishes it.
    return new LoaderItemBinding((FrameLayout) rootView, progressBar, 1);
  }

  @Override
  public final View getRoot() {
    switch (kind) {
      case 0:
        return getLayout();
      default:
        return getLayout();
    }
  }

  public final FrameLayout getLayout() {
    switch (kind) {
      case 0:
        return layout;
      default:
        return layout;
    }
  }

  public LoaderItemBinding(FrameLayout layout, View progressBar, int kind) {
    this.kind = kind;
    this.layout = layout;
    this.progressBar = progressBar;
  }
}
