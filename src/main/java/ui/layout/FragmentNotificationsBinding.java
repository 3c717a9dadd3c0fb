/*
 * Binds the notifications screen's back image, swipe-refresh layout and list, all required. bind
 * checks them in that order and either returns a binding with no null field or throws naming the
 * first absent id.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_notifications.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final SwipeRefreshLayout swipeRefresh;

  public final RecyclerView recycler;

  private FragmentNotificationsBinding(LinearLayout rootView, ImageView back, SwipeRefreshLayout swipeRefresh, RecyclerView recycler) {
    this.rootView = rootView;
    this.back = back;
    this.swipeRefresh = swipeRefresh;
    this.recycler = recycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNotificationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind casts;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotificationsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view for the message
    // below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // The swipe-refresh layout and the recycler are looked up separately, neither through the
      // other, so each needs its own id in the layout.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      return new FragmentNotificationsBinding((LinearLayout) rootView, back, swipeRefresh, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
