/*
 * Binds the article bottom sheet's container, progress loader and content frame, all required.
 * inflate hands the new tree to bind, which returns the binding or throws naming the first missing
 * id.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_article_bottom_sheet.
 */
public final class FragmentArticleBottomSheetBinding implements ViewBinding {
  /**
   * The outer view of the layout; the container field is a separate view found below it by id.
   */
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ProgressBar loader;

  public final FrameLayout content;

  private FragmentArticleBottomSheetBinding(LinearLayout rootView, LinearLayout container, ProgressBar loader, FrameLayout content) {
    this.rootView = rootView;
    this.container = container;
    this.loader = loader;
    this.content = content;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentArticleBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentArticleBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root and not the parent; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_article_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentArticleBottomSheetBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first absent view for the
    // error message.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed; the root cast throws for a non-LinearLayout
      // root.
      return new FragmentArticleBottomSheetBinding((LinearLayout) rootView, container, loader, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
