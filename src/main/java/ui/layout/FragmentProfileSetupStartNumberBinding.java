/*
 * Holds typed references to the start-number setup page: a title, an included start-number layout
 * wrapped in its own binding, a next button and a skip link. bind finds each in order below the
 * root, binds the include through IncludeStartNumberBinding, and throws naming the first id not
 * found. The constructor fills each alias from its primary parameter, so input and button always
 * share their views.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_profile_setup_start_number, the setup page that connects the start
 * number. The field and the button are also bound under the other names their callers use.
 */
public final class FragmentProfileSetupStartNumberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  /**
   * A nested binding over the included layout, so the inner views of that include are reached
   * through it.
   */
  public final IncludeStartNumberBinding startNumberLayout;

  /** The same include as {@link #startNumberLayout}, under the name some callers use. */
  public final IncludeStartNumberBinding input;

  public final EventButton nextButton;

  /** The same view as {@link #nextButton}, under the name some callers use. */
  public final EventButton button;

  public final TextView skipButton;

  /**
   * Has no alias parameters; the aliases are derived in the body, so callers cannot pass views
   * that differ from the primaries.
   */
  private FragmentProfileSetupStartNumberBinding(LinearLayout rootView, TextView title,
      IncludeStartNumberBinding startNumberLayout, EventButton nextButton, TextView skipButton) {
    this.rootView = rootView;
    this.title = title;
    this.startNumberLayout = startNumberLayout;
    this.input = startNumberLayout;
    this.nextButton = nextButton;
    this.button = nextButton;
    this.skipButton = skipButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSetupStartNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root on request; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentProfileSetupStartNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setup_start_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupStartNumberBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.startNumberLayout;
      // Found as a plain View since it is the include's root; only its presence is checked here
      // before IncludeStartNumberBinding.bind takes it.
      View startNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (startNumberLayout == null) {
        break missingId;
      }
      // Bound before nextButton and skipButton are looked up, so if the include's binding throws,
      // that surfaces before either of them is checked.
      IncludeStartNumberBinding startNumberLayoutBinding = IncludeStartNumberBinding.bind(startNumberLayout);
      id = R.id.nextButton;
      EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      return new FragmentProfileSetupStartNumberBinding((LinearLayout) rootView, title, startNumberLayoutBinding,
          nextButton, skipButton);
    }
    // Reached only through a break, with id holding the first missing view's id, for example
    // R.id.skipButton if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
