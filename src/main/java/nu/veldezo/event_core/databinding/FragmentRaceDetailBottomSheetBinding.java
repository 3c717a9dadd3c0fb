/*
 * Holds typed references to the views of the race detail bottom sheet layout, so callers reach
 * them as fields instead of repeated id lookups. Either inflate overload builds the view tree and
 * passes its root to bind, and bind can also be called on a tree that is already inflated. bind
 * resolves every required id in a fixed order and only then calls the private constructor, so a
 * returned instance never has a null field. getRoot hands back the outer LinearLayout that the
 * host should display.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.fragment_race_detail_bottom_sheet.
 */
public final class FragmentRaceDetailBottomSheetBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts the given root to LinearLayout, so a root of another
   * class fails with ClassCastException, and only after every child lookup has succeeded.
   */
  private final LinearLayout rootView;

  public final LinearLayout bottomSheet;

  public final TextView start;

  public final MaterialButton register;

  public final TextView length;

  public final TextView lengthSubtitle;

  public final TextView participantsCount;

  public final TextView startedCount;

  public final TextView finishedCount;

  public final CircularProgressIndicator loadingIndicator;

  public final LinearLayout recordMenContainer;

  public final TextView recordMen;

  public final LinearLayout recordWomenContainer;

  public final TextView recordWomen;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup in bind.
   */
  public final View divider3;

  public final LinearLayout poiContainer;

  public final RecyclerView poiRecycler;

  /**
   * Only bind calls this, after checking each argument for null, so the fields are assigned
   * without further checks and stay fixed for the life of the binding.
   */
  private FragmentRaceDetailBottomSheetBinding(LinearLayout rootView, LinearLayout bottomSheet, TextView start, MaterialButton register, TextView length, TextView lengthSubtitle, TextView participantsCount, TextView startedCount, TextView finishedCount, CircularProgressIndicator loadingIndicator, LinearLayout recordMenContainer, TextView recordMen, LinearLayout recordWomenContainer, TextView recordWomen, View divider3, LinearLayout poiContainer, RecyclerView poiRecycler) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.start = start;
    this.register = register;
    this.length = length;
    this.lengthSubtitle = lengthSubtitle;
    this.participantsCount = participantsCount;
    this.startedCount = startedCount;
    this.finishedCount = finishedCount;
    this.loadingIndicator = loadingIndicator;
    this.recordMenContainer = recordMenContainer;
    this.recordMen = recordMen;
    this.recordWomenContainer = recordWomenContainer;
    this.recordWomen = recordWomen;
    this.divider3 = divider3;
    this.poiContainer = poiContainer;
    this.poiRecycler = poiRecycler;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * and the view comes back detached.
   */
  public static FragmentRaceDetailBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRaceDetailBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand below so that bind receives the
    // layout's own root; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_race_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      // With false, a null parent is allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRaceDetailBottomSheetBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the first view not found.
    // Example: if register is absent, bottomSheet and start resolve, id is set to R.id.register,
    // the lookup returns null, and the message names that resource.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // findChildViewById searches only inside the children of rootView, never rootView itself. It
      // returns null for a root that is not a ViewGroup, in which case this first lookup already
      // fails.
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.register;
      MaterialButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }
      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }
      id = R.id.lengthSubtitle;
      TextView lengthSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lengthSubtitle == null) {
        break missingId;
      }
      id = R.id.participantsCount;
      TextView participantsCount = ViewBindings.findChildViewById(rootView, id);
      if (participantsCount == null) {
        break missingId;
      }
      id = R.id.startedCount;
      TextView startedCount = ViewBindings.findChildViewById(rootView, id);
      if (startedCount == null) {
        break missingId;
      }
      id = R.id.finishedCount;
      TextView finishedCount = ViewBindings.findChildViewById(rootView, id);
      if (finishedCount == null) {
        break missingId;
      }
      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      id = R.id.recordMenContainer;
      LinearLayout recordMenContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordMenContainer == null) {
        break missingId;
      }
      id = R.id.recordMen;
      TextView recordMen = ViewBindings.findChildViewById(rootView, id);
      if (recordMen == null) {
        break missingId;
      }
      id = R.id.recordWomenContainer;
      LinearLayout recordWomenContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordWomenContainer == null) {
        break missingId;
      }
      id = R.id.recordWomen;
      TextView recordWomen = ViewBindings.findChildViewById(rootView, id);
      if (recordWomen == null) {
        break missingId;
      }
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      id = R.id.poiContainer;
      LinearLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiContainer == null) {
        break missingId;
      }
      id = R.id.poiRecycler;
      RecyclerView poiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (poiRecycler == null) {
        break missingId;
      }
      return new FragmentRaceDetailBottomSheetBinding((LinearLayout) rootView, bottomSheet, start, register, length, lengthSubtitle, participantsCount, startedCount, finishedCount, loadingIndicator, recordMenContainer, recordMen, recordWomenContainer, recordWomen, divider3, poiContainer, poiRecycler);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a caller that does not catch it fails at binding time rather than on some
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
