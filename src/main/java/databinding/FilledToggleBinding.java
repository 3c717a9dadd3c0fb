/*
 * Holds the root, icon and text views of a filled toggle, built directly by its caller instead of
 * by inflating. Unlike the other bindings, it looks nothing up and checks nothing, so any view,
 * null included, is stored as given.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.toggle_filled, merged into a FilledToggle; kind only records which of the
 * merged layouts built it, every kind keeps the same views.
 */
public final class FilledToggleBinding implements ViewBinding {
  // Selects which layout this binding belongs to.
  public final int kind;

  private final View rootView;

  public final View toggleIcon;

  public final View toggleText;

  public FilledToggleBinding(View rootView, View toggleIcon, View toggleText, int kind) {
    this.kind = kind;
    this.rootView = rootView;
    this.toggleIcon = toggleIcon;
    this.toggleText = toggleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
