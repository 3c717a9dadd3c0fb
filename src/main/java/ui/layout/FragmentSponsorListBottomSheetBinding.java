/*
 * Gives typed access to the views of the fragment_sponsor_list_bottom_sheet layout: a FrameLayout
 * container, the sponsor list and a loader, all under a LinearLayout root. inflate builds the view
 * tree and delegates to bind. bind checks the three children in order and throws, naming the first
 * missing id, so no partial binding is returned.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_sponsor_list_bottom_sheet.
 */
public final class FragmentSponsorListBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * An inner FrameLayout found by id. It is a different object from rootView, which is the
   * LinearLayout at the top of the tree.
   */
  public final FrameLayout container;

  public final RecyclerView sponsorRecycler;

  public final ProgressBar loader;

  private FragmentSponsorListBottomSheetBinding(LinearLayout rootView, FrameLayout container, RecyclerView sponsorRecycler, ProgressBar loader) {
    this.rootView = rootView;
    this.container = container;
    this.sponsorRecycler = sponsorRecycler;
    this.loader = loader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSponsorListBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets the parent's layout parameters but is added to it only when attachToParent is
   * true. A null parent is allowed only when that flag is false.
   */
  public static FragmentSponsorListBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sponsor_list_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSponsorListBottomSheetBinding bind(View rootView) {
    int id;
    // The three lookups run in order, and each overwrites id so the failure branch can name the
    // view that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.sponsorRecycler;
      RecyclerView sponsorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sponsorRecycler == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // All lookups have succeeded at this point, so every field of the new binding is non-null.
      return new FragmentSponsorListBottomSheetBinding((LinearLayout) rootView, container, sponsorRecycler, loader);
    }
    // This line is reached only through a break. The resource name of the last id tried becomes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
