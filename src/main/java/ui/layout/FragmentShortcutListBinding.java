/*
 * Gives typed access to the views of the fragment_shortcut_list layout, which is rooted in a
 * FrameLayout and holds a background view, two images, a share button, a list and a loader.
 * inflate builds the view tree and passes its root to bind. bind requires all six children in a
 * fixed order and throws, naming the first one absent.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_shortcut_list.
 */
public final class FragmentShortcutListBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so any view class placed under R.id.background satisfies the lookup.
   */
  public final View background;

  public final ImageView back;

  public final ImageView faqImage;

  public final EventButton shareButton;

  public final RecyclerView recycler;

  public final ProgressBar loader;

  private FragmentShortcutListBinding(FrameLayout rootView, View background, ImageView back, ImageView faqImage, EventButton shareButton, RecyclerView recycler, ProgressBar loader) {
    this.rootView = rootView;
    this.background = background;
    this.back = back;
    this.faqImage = faqImage;
    this.shareButton = shareButton;
    this.recycler = recycler;
    this.loader = loader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentShortcutListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation. When attachToParent is true it is added to parent
   * afterwards, so parent must not be null then.
   */
  public static FragmentShortcutListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shortcut_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShortcutListBinding bind(View rootView) {
    int id;
    // Children are resolved in this order: background, back, faqImage, shareButton, recycler,
    // loader. id tracks the current one for the error path.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.faqImage;
      ImageView faqImage = ViewBindings.findChildViewById(rootView, id);
      if (faqImage == null) {
        break missingId;
      }
      id = R.id.shareButton;
      EventButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // The root is cast to FrameLayout here, so a different root type fails only after all six
      // lookups have succeeded.
      return new FragmentShortcutListBinding((FrameLayout) rootView, background, back, faqImage, shareButton, recycler, loader);
    }
    // The numeric id left from the failed lookup is converted to its resource name before
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
