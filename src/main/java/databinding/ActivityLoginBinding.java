/*
 * Binds the login activity's layout, whose root is a FrameLayout that also serves as content.
 * inflate never lets the inflater attach the root; the parent only supplies layout params, and the
 * root is added by hand when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout content;

  private ActivityLoginBinding(FrameLayout rootView, FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups are made: both fields get the root, and a root that is not a FrameLayout
    // throws ClassCastException.
    return new ActivityLoginBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
