/*
 * Binds an inflated fragment_newsletter_bottom_sheet view tree with a LinearLayout root. It
 * exposes title and description texts, sign-up and skip buttons, and a loader ProgressBar. Only
 * the three-argument inflate exists, so callers must pass a parent or null together with the
 * attach flag, or else call bind on an existing root. bind resolves each id and throws naming the
 * first missing one, leaving no null fields in a returned binding.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_newsletter_bottom_sheet.
 */
public final class FragmentNewsletterBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView newsletterTitle;

  public final TextView newsletterDescription;

  public final MaterialButton signUpButton;

  public final ProgressBar loader;

  public final MaterialButton skipButton;

  private FragmentNewsletterBottomSheetBinding(LinearLayout rootView, TextView newsletterTitle, TextView newsletterDescription, MaterialButton signUpButton, ProgressBar loader, MaterialButton skipButton) {
    this.rootView = rootView;
    this.newsletterTitle = newsletterTitle;
    this.newsletterDescription = newsletterDescription;
    this.signUpButton = signUpButton;
    this.loader = loader;
    this.skipButton = skipButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parent is used for layout params during inflation and is attached to only when asked, so
   * passing null with attachToParent false is valid, while null with true fails at addView.
   */
  public static FragmentNewsletterBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_newsletter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewsletterBottomSheetBinding bind(View rootView) {
    int id;
    // The layout ids here are snake_case, such as newsletter_title, and each maps onto a camelCase
    // field. Renaming an id in the layout means changing the matching R.id reference in this
    // block.
    missingId: {
      id = R.id.newsletter_title;
      TextView newsletterTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsletterTitle == null) {
        break missingId;
      }
      id = R.id.newsletter_description;
      TextView newsletterDescription = ViewBindings.findChildViewById(rootView, id);
      if (newsletterDescription == null) {
        break missingId;
      }
      id = R.id.sign_up_button;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }
      // Loader is checked between the two buttons. A missing loader therefore ends the lookup
      // before skip_button is tried, and the message names loader.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.skip_button;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // Requires the layout root to be a LinearLayout; the cast throws ClassCastException
      // otherwise.
      return new FragmentNewsletterBottomSheetBinding((LinearLayout) rootView, newsletterTitle, newsletterDescription, signUpButton, loader, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
