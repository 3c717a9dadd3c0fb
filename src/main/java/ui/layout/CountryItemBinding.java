/*
 * Binds country_item with every lookup optional: bind never throws for an absent view and leaves
 * that field null, so callers must check each field before use. Unlike the other bindings, there
 * is no labeled exit and no resource name lookup, and both inflate paths end in the same bind.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.EventProfileStateButton;

/**
 * Binding of R.layout.country_item.
 */
public final class CountryItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * May be null when the inflated layout lacks it; the same holds for every view field below.
   */
  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final Slider slider;

  public final ImageView icon;

  public final TextView title;

  public final SwitchMaterial toggle;

  public final View divider;

  public final EventProfileStateButton followButton;

  private CountryItemBinding(LinearLayout rootView, LinearLayout titleContainer, TextView titleTextView, Slider slider, ImageView icon, TextView title, SwitchMaterial toggle, View divider, EventProfileStateButton followButton) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.slider = slider;
    this.icon = icon;
    this.title = title;
    this.toggle = toggle;
    this.divider = divider;
    this.followButton = followButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CountryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; the parent is used only for
    // layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree with a LinearLayout root, but a view whose id matches and whose type does not
   * fails its assignment cast with ClassCastException.
   */
  public static CountryItemBinding bind(View rootView) {
    // Each view is absent from some of the layouts this binding serves, so none is required.
    LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, R.id.titleContainer);
    TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
    Slider slider = ViewBindings.findChildViewById(rootView, R.id.slider);
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    EventProfileStateButton followButton = ViewBindings.findChildViewById(rootView, R.id.followButton);
    // Only the root cast can fail here: a root that is not a LinearLayout throws, while absent
    // children just pass null.
    return new CountryItemBinding((LinearLayout) rootView, titleContainer, titleTextView, slider, icon, title, toggle, divider, followButton);
  }
}
