/*
 * Gives typed access to the back image and the list view in the fragment_settings_features layout.
 * inflate builds the view tree and delegates to bind, which requires both children and throws with
 * the missing view's resource name otherwise.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_settings_features.
 */
public final class FragmentSettingsFeaturesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final RecyclerView recycler;

  private FragmentSettingsFeaturesBinding(LinearLayout rootView, ImageView back, RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no container-derived layout parameters and is returned
   * detached.
   */
  public static FragmentSettingsFeaturesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * after inflation.
   */
  public static FragmentSettingsFeaturesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsFeaturesBinding bind(View rootView) {
    int id;
    // back is checked before recycler, so when both are absent the error names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentSettingsFeaturesBinding((LinearLayout) rootView, back, recycler);
    }
    // id still holds the identifier from the lookup that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
