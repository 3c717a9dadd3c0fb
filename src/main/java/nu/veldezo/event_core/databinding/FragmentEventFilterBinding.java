/*
 * Binds the event filter layout: a LinearLayout root with a toolbar, a progress bar, a reset
 * button, a list and a confirm button. inflate builds the tree and passes it to bind, which looks
 * up the five ids in order. The binding is constructed only when all five are found; otherwise
 * bind throws a NullPointerException naming the first missing id.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_event_filter.
 */
public final class FragmentEventFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout toolbar;

  public final ProgressBar loader;

  /**
   * reset and buttonConfirm are both MaterialButtons. If their ids were swapped in the layout,
   * bind would still succeed, with each field pointing at the other's button.
   */
  public final MaterialButton reset;

  public final RecyclerView recycler;

  public final MaterialButton buttonConfirm;

  private FragmentEventFilterBinding(LinearLayout rootView, LinearLayout toolbar, ProgressBar loader, MaterialButton reset, RecyclerView recycler, MaterialButton buttonConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.reset = reset;
    this.recycler = recycler;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentEventFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root, not parent, is returned. It is added by hand only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventFilterBinding bind(View rootView) {
    int id;
    // toolbar is checked first, so with toolbar and recycler both absent the message names
    // toolbar.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.reset;
      MaterialButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.buttonConfirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }
      return new FragmentEventFilterBinding((LinearLayout) rootView, toolbar, loader, reset, recycler, buttonConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
