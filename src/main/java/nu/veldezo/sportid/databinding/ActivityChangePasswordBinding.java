/*
 * Typed access to the change-password activity layout, whose root is a FrameLayout. inflate builds
 * the layout and passes it to bind. bind wraps the root, and content is that same root view.
 */
package nu.veldezo.sportid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.activity_change_password.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout content;

  private ActivityChangePasswordBinding(FrameLayout rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params. Attaching happens
    // below only on request, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityChangePasswordBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
