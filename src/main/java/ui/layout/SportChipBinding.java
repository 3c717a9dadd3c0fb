/*
 * Gives typed access to the icon, leading space and name of a sport chip whose layout is added
 * straight into a given parent. inflate fills the parent with the layout's views and binds against
 * the parent itself, so the parent is the root. bind works on any view that already contains these
 * three children.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.sport_chip.
 */
public final class SportChipBinding implements ViewBinding {
  private final View rootView;

  public final ImageView sportChipIcon;

  public final Space sportChipSpaceIconStart;

  public final TextView sportChipName;

  private SportChipBinding(View rootView, ImageView sportChipIcon, Space sportChipSpaceIconStart, TextView sportChipName) {
    this.rootView = rootView;
    this.sportChipIcon = sportChipIcon;
    this.sportChipSpaceIconStart = sportChipSpaceIconStart;
    this.sportChipName = sportChipName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportChipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      // The layout's views have no other container to go into, so a null parent is refused at
      // once.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns the parent, so its result
    // is not needed.
    inflater.inflate(R.layout.sport_chip, parent);
    // bind searches parent because the chip's views now sit directly inside it.
    return bind(parent);
  }

  public static SportChipBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.sportChipIcon;
      ImageView sportChipIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportChipIcon == null) {
        break missingId;
      }
      id = R.id.sportChipSpaceIconStart;
      Space sportChipSpaceIconStart = ViewBindings.findChildViewById(rootView, id);
      if (sportChipSpaceIconStart == null) {
        break missingId;
      }
      id = R.id.sportChipName;
      TextView sportChipName = ViewBindings.findChildViewById(rootView, id);
      if (sportChipName == null) {
        break missingId;
      }
      // There is no cast here: the root stays a plain View, so any container type works.
      return new SportChipBinding(rootView, sportChipIcon, sportChipSpaceIconStart, sportChipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
