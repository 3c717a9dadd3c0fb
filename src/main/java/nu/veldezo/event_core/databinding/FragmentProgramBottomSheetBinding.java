/*
 * Binds an inflated fragment_program_bottom_sheet view tree under a LinearLayout root. It exposes
 * a container FrameLayout, a content LinearLayout, a race RecyclerView and a loader ProgressBar.
 * Callers use inflate, which inflates and passes the root to bind, or call bind on a root they
 * already have. bind resolves each id in field order and throws naming the first one absent, so a
 * returned binding never holds a null view.
 */
package nu.veldezo.event_core.databinding;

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
 * Binding of R.layout.fragment_program_bottom_sheet.
 */
public final class FragmentProgramBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final LinearLayout content;

  public final RecyclerView raceRecycler;

  public final ProgressBar loader;

  private FragmentProgramBottomSheetBinding(LinearLayout rootView, FrameLayout container, LinearLayout content, RecyclerView raceRecycler, ProgressBar loader) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.raceRecycler = raceRecycler;
    this.loader = loader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProgramBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentProgramBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent so the layout root gets matching layout params, but it returns
    // the root itself; adding to parent is done explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_program_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProgramBottomSheetBinding bind(View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the failing view. For
    // example, with container and content present but raceRecycler missing, loader is never looked
    // up and the message names raceRecycler.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.raceRecycler;
      RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raceRecycler == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Requires the layout root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentProgramBottomSheetBinding((LinearLayout) rootView, container, content, raceRecycler, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
