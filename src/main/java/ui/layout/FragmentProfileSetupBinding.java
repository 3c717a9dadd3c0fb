/*
 * Holds typed references to the profile-setup screen's back button, step indicator, info icon and
 * ViewPager2. bind looks the four views up in order below the root and throws on the first missing
 * id. The three alias fields get no lookups of their own: bind passes the already-found indicator
 * twice more and the pager once more.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.PagerIndicator;

/**
 * Binding of R.layout.fragment_profile_setup.
 */
public final class FragmentProfileSetupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final PagerIndicator pagerIndicator;

  public final ImageView startNumberInfo;

  public final ViewPager2 pager;

  /** The same view as {@link #pagerIndicator}, under the name some callers use. */
  public final PagerIndicator indicator;

  /** The same view as {@link #pagerIndicator}, under the name some callers use. */
  public final PagerIndicator stepIndicator;

  /** The same view as {@link #pager}, under the name some callers use. */
  public final ViewPager2 viewPager;

  /**
   * Takes each alias as its own parameter and stores it unchanged; only bind's argument order
   * keeps an alias equal to its primary field.
   */
  private FragmentProfileSetupBinding(LinearLayout rootView, ImageView back, PagerIndicator pagerIndicator, ImageView startNumberInfo, ViewPager2 pager, PagerIndicator indicator, PagerIndicator stepIndicator, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.pagerIndicator = pagerIndicator;
    this.startNumberInfo = startNumberInfo;
    this.pager = pager;
    this.indicator = indicator;
    this.stepIndicator = stepIndicator;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProfileSetupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root on request; parent must be non-null when
   * attachToParent is true.
   */
  public static FragmentProfileSetupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentProfileSetupBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the missing view's id; if
    // pager alone is absent, id ends as R.id.pager after the three earlier lookups succeed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.pagerIndicator;
      PagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }
      id = R.id.startNumberInfo;
      ImageView startNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (startNumberInfo == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // Argument order matters here: pagerIndicator fills indicator and stepIndicator, and pager
      // fills viewPager; the cast requires a LinearLayout root and throws ClassCastException
      // otherwise.
      return new FragmentProfileSetupBinding((LinearLayout) rootView, back, pagerIndicator, startNumberInfo, pager, pagerIndicator, pagerIndicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
