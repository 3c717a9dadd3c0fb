/*
 * Inflates the main screen layout and binds its two required views to public fields. It fails at
 * bind time if either view is absent. Both inflate methods end in bind, so every entry point
 * checks the views the same way.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of the main screen: the event's nav host above the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BottomNavigationView bottomNavigation;

  public final FragmentContainerView eventNavHost;

  private ActivityMainBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
      FragmentContainerView eventNavHost) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.eventNavHost = eventNavHost;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against one.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always gets the
    // layout's own root rather than the parent. parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // id is set before each lookup, so when one fails the message names the view that was missing.
    int id = R.id.bottomNavigation;
    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
    if (bottomNavigation != null) {
      id = R.id.event_nav_host;
      FragmentContainerView eventNavHost = ViewBindings.findChildViewById(rootView, id);
      if (eventNavHost != null) {
        // The cast needs the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, eventNavHost);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
