/*
 * Wraps the splash layout's root so callers get it through the ViewBinding contract; bind only
 * casts, so the layout root must be a FrameLayout.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of the splash screen's layout, which holds no views the code reads.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivitySplashBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout's own root and not the parent; the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    return new ActivitySplashBinding((FrameLayout) rootView);
  }
}
