/*
 * Gives typed access to the thirty views of the event detail bottom sheet, whose root is a
 * NestedScrollView. Every instance comes from bind, called either directly or after an inflate
 * overload builds the tree. bind resolves each id in field order and constructs the object only
 * when all of them are present. The fields cover a map slot, images and title, favorite and share
 * controls, an info line, a sports area arranged by a Flow helper, a description with action
 * buttons, two titled lists each preceded by a divider, and a footer. Nothing changes after
 * construction.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import events.tracx.cyclehartstichting.R;
import nu.veldezo.event_core.components.EventButton;

/**
 * Binding of R.layout.fragment_event_detail_bottom_sheet.
 */
public final class FragmentEventDetailBottomSheetBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container itself and bind requires
   * the layout root to be one.
   */
  private final NestedScrollView rootView;

  /**
   * Only the container is bound; no view inside it is looked up by this class.
   */
  public final FrameLayout mapContainer;

  public final ImageView image;

  public final ImageView logo;

  public final ImageView typeIcon;

  public final TextView title;

  /**
   * favorite and favoriteIcon are separate lookups, a FrameLayout and an ImageView under their own
   * ids, so a layout that drops either one fails bind.
   */
  public final FrameLayout favorite;

  public final ImageView favoriteIcon;

  public final ImageView share;

  public final TextView primaryInfo;

  public final TextView bullet;

  public final TextView secondaryInfo;

  public final ConstraintLayout sportsContainer;

  /**
   * Flow is a ConstraintLayout helper and a View subclass, which is why findChildViewById can
   * return it like any other widget.
   */
  public final Flow sportsFlow;

  public final TextView description;

  public final MaterialButton readMoreButton;

  public final MaterialButton showOnMapButton;

  /**
   * This divider and the other three are typed as plain View, so any widget class under those ids
   * satisfies bind. The typed fields instead throw ClassCastException at assignment if the layout
   * puts a different class under their id.
   */
  public final View websiteDivider;

  public final MaterialButton websiteButton;

  public final View registerDivider;

  public final MaterialButton registerButton;

  public final View followingDivider;

  /**
   * followingHeader and followingRecycler form one group, and raceHeader and raceRecycler another.
   * All of them, with their dividers, must exist in the layout for bind to succeed.
   */
  public final TextView followingHeader;

  public final RecyclerView followingRecycler;

  public final View raceDivider;

  public final TextView raceHeader;

  public final RecyclerView raceRecycler;

  public final ImageView footerIcon;

  public final TextView footerParticipantsAmount;

  public final TextView footerText;

  /**
   * EventButton is a project widget; bind only requires that the view under R.id.footerButton be
   * assignable to it.
   */
  public final EventButton footerButton;

  /**
   * Private and called only from bind, with every argument already checked for null. Arguments
   * follow field order, so adding a view means changing the field, this signature, the assignment
   * and the call in bind together.
   */
  private FragmentEventDetailBottomSheetBinding(NestedScrollView rootView, FrameLayout mapContainer, ImageView image, ImageView logo, ImageView typeIcon, TextView title, FrameLayout favorite, ImageView favoriteIcon, ImageView share, TextView primaryInfo, TextView bullet, TextView secondaryInfo, ConstraintLayout sportsContainer, Flow sportsFlow, TextView description, MaterialButton readMoreButton, MaterialButton showOnMapButton, View websiteDivider, MaterialButton websiteButton, View registerDivider, MaterialButton registerButton, View followingDivider, TextView followingHeader, RecyclerView followingRecycler, View raceDivider, TextView raceHeader, RecyclerView raceRecycler, ImageView footerIcon, TextView footerParticipantsAmount, TextView footerText, EventButton footerButton) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.image = image;
    this.logo = logo;
    this.typeIcon = typeIcon;
    this.title = title;
    this.favorite = favorite;
    this.favoriteIcon = favoriteIcon;
    this.share = share;
    this.primaryInfo = primaryInfo;
    this.bullet = bullet;
    this.secondaryInfo = secondaryInfo;
    this.sportsContainer = sportsContainer;
    this.sportsFlow = sportsFlow;
    this.description = description;
    this.readMoreButton = readMoreButton;
    this.showOnMapButton = showOnMapButton;
    this.websiteDivider = websiteDivider;
    this.websiteButton = websiteButton;
    this.registerDivider = registerDivider;
    this.registerButton = registerButton;
    this.followingDivider = followingDivider;
    this.followingHeader = followingHeader;
    this.followingRecycler = followingRecycler;
    this.raceDivider = raceDivider;
    this.raceHeader = raceHeader;
    this.raceRecycler = raceRecycler;
    this.footerIcon = footerIcon;
    this.footerParticipantsAmount = footerParticipantsAmount;
    this.footerText = footerText;
    this.footerButton = footerButton;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentEventDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns a detached root with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentEventDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the returned tree always starts at the
    // NestedScrollView. Asking to attach with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_event_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventDetailBottomSheetBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // naming the missing view. Of the thirty lookups the first failure wins: if both logo and
    // footerText were missing, the message would name logo.
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }
      // image and logo are both ImageViews under different ids. Swapping the ids in the layout
      // would not fail bind; it would only swap which view each field refers to.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.typeIcon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.favorite;
      FrameLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }
      id = R.id.favoriteIcon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }
      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }
      id = R.id.primaryInfo;
      TextView primaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (primaryInfo == null) {
        break missingId;
      }
      id = R.id.bullet;
      TextView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }
      id = R.id.secondaryInfo;
      TextView secondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfo == null) {
        break missingId;
      }
      id = R.id.sportsContainer;
      ConstraintLayout sportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportsContainer == null) {
        break missingId;
      }
      // sportsFlow is searched from rootView, not from inside sportsContainer, so bind does not
      // require it to be a child of that container.
      id = R.id.sportsFlow;
      Flow sportsFlow = ViewBindings.findChildViewById(rootView, id);
      if (sportsFlow == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.readMoreButton;
      MaterialButton readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }
      id = R.id.showOnMapButton;
      MaterialButton showOnMapButton = ViewBindings.findChildViewById(rootView, id);
      if (showOnMapButton == null) {
        break missingId;
      }
      id = R.id.websiteDivider;
      View websiteDivider = ViewBindings.findChildViewById(rootView, id);
      if (websiteDivider == null) {
        break missingId;
      }
      id = R.id.websiteButton;
      MaterialButton websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }
      id = R.id.registerDivider;
      View registerDivider = ViewBindings.findChildViewById(rootView, id);
      if (registerDivider == null) {
        break missingId;
      }
      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      id = R.id.followingDivider;
      View followingDivider = ViewBindings.findChildViewById(rootView, id);
      if (followingDivider == null) {
        break missingId;
      }
      id = R.id.followingHeader;
      TextView followingHeader = ViewBindings.findChildViewById(rootView, id);
      if (followingHeader == null) {
        break missingId;
      }
      id = R.id.followingRecycler;
      RecyclerView followingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (followingRecycler == null) {
        break missingId;
      }
      id = R.id.raceDivider;
      View raceDivider = ViewBindings.findChildViewById(rootView, id);
      if (raceDivider == null) {
        break missingId;
      }
      id = R.id.raceHeader;
      TextView raceHeader = ViewBindings.findChildViewById(rootView, id);
      if (raceHeader == null) {
        break missingId;
      }
      id = R.id.raceRecycler;
      RecyclerView raceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (raceRecycler == null) {
        break missingId;
      }
      id = R.id.footerIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }
      id = R.id.footerParticipantsAmount;
      TextView footerParticipantsAmount = ViewBindings.findChildViewById(rootView, id);
      if (footerParticipantsAmount == null) {
        break missingId;
      }
      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // This is the last lookup, so reaching the constructor below means all thirty views were
      // found.
      id = R.id.footerButton;
      EventButton footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentEventDetailBottomSheetBinding((NestedScrollView) rootView, mapContainer, image, logo, typeIcon, title, favorite, favoriteIcon, share, primaryInfo, bullet, secondaryInfo, sportsContainer, sportsFlow, description, readMoreButton, showOnMapButton, websiteDivider, websiteButton, registerDivider, registerButton, followingDivider, followingHeader, followingRecycler, raceDivider, raceHeader, raceRecycler, footerIcon, footerParticipantsAmount, footerText, footerButton);
    }
    // Reached only through a break. getResourceName gives a name such as package:id/logo, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
