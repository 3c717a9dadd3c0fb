/*
 * Binds an inflated fragment_profile_anonymous view tree under a LinearLayout root. It exposes a
 * settings icon, a ViewPager2, a PagerIndicator, and create-account and login MaterialButtons.
 * inflate inflates the layout and passes the root to bind; bind can also be used on a root already
 * in hand. bind resolves the five ids in order and throws a NullPointerException naming the first
 * that cannot be found, so a returned binding never holds a null view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.PagerIndicator;

/**
 * Binding of R.layout.fragment_profile_anonymous.
 */
public final class FragmentProfileAnonymousBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView settings;

  public final ViewPager2 pager;

  /**
   * Found by id with the project's own PagerIndicator type. The layout must declare that exact
   * class, since the lookup result is assigned to this type.
   */
  public final PagerIndicator pagerIndicator;

  public final MaterialButton createAccountButton;

  public final MaterialButton login;

  private FragmentProfileAnonymousBinding(LinearLayout rootView, ImageView settings, ViewPager2 pager, PagerIndicator pagerIndicator, MaterialButton createAccountButton, MaterialButton login) {
    this.rootView = rootView;
    this.settings = settings;
    this.pager = pager;
    this.pagerIndicator = pagerIndicator;
    this.createAccountButton = createAccountButton;
    this.login = login;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileAnonymousBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProfileAnonymousBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params yet returns the layout
    // root. Attaching is done by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_anonymous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileAnonymousBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the missing view. For example,
    // if pager is absent, pagerIndicator and both buttons are never looked up and the message
    // names pager.
    missingId: {
      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }
      id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }
      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; otherwise it throws ClassCastException rather than
      // returning a binding.
      return new FragmentProfileAnonymousBinding((LinearLayout) rootView, settings, pager, pagerIndicator, createAccountButton, login);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
