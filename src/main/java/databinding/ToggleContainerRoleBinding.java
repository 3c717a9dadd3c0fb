/*
 * Gives typed access to three role toggles, participant, marshal and volunteer, each also
 * reachable under two alias fields. The inflate overloads inflate the layout detached and then
 * call bind. bind finds the three toggles in order and stops at the first one that is absent with
 * a NullPointerException naming it. It then passes each found toggle three times to the
 * constructor, so the nine toggle fields hold only three distinct objects.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.components.RoleToggle;

/**
 * Binding of R.layout.toggle_container_role.
 */
public final class ToggleContainerRoleBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RoleToggle participant;

  public final RoleToggle marshal;

  public final RoleToggle volunteer;

  /** The same view as {@link #participant}, under the name some callers use. */
  public final RoleToggle participantToggle;

  /** The same view as {@link #participant}, under the name some callers use. */
  public final RoleToggle firstToggle;

  /** The same view as {@link #marshal}, under the name some callers use. */
  public final RoleToggle supporterToggle;

  /** The same view as {@link #marshal}, under the name some callers use. */
  public final RoleToggle secondToggle;

  /** The same view as {@link #volunteer}, under the name some callers use. */
  public final RoleToggle volunteerToggle;

  /** The same view as {@link #volunteer}, under the name some callers use. */
  public final RoleToggle thirdToggle;

  /**
   * The constructor takes the aliases as separate parameters and stores them as given. Their
   * sameness with participant, marshal and volunteer rests only on the argument order in bind.
   */
  private ToggleContainerRoleBinding(LinearLayout rootView, RoleToggle participant, RoleToggle marshal, RoleToggle volunteer, RoleToggle participantToggle, RoleToggle firstToggle, RoleToggle supporterToggle, RoleToggle secondToggle, RoleToggle volunteerToggle, RoleToggle thirdToggle) {
    this.rootView = rootView;
    this.participant = participant;
    this.marshal = marshal;
    this.volunteer = volunteer;
    this.participantToggle = participantToggle;
    this.firstToggle = firstToggle;
    this.supporterToggle = supporterToggle;
    this.secondToggle = secondToggle;
    this.volunteerToggle = volunteerToggle;
    this.thirdToggle = thirdToggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToggleContainerRoleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView attaches, because the inflater never does. attachToParent therefore needs a non-null
   * parent.
   */
  public static ToggleContainerRoleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toggle_container_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToggleContainerRoleBinding bind(View rootView) {
    int id;
    // id is set before each lookup. If marshal is absent, the message names R.id.marshal and
    // volunteer is never searched for.
    missingId: {
      id = R.id.participant;
      RoleToggle participant = ViewBindings.findChildViewById(rootView, id);
      if (participant == null) {
        break missingId;
      }
      id = R.id.marshal;
      RoleToggle marshal = ViewBindings.findChildViewById(rootView, id);
      if (marshal == null) {
        break missingId;
      }
      id = R.id.volunteer;
      RoleToggle volunteer = ViewBindings.findChildViewById(rootView, id);
      if (volunteer == null) {
        break missingId;
      }
      // Each toggle appears three times, in the order own field, name alias, position alias. So
      // participant fills participant, participantToggle and firstToggle; marshal fills marshal,
      // supporterToggle and secondToggle; volunteer fills volunteer, volunteerToggle and
      // thirdToggle. The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ToggleContainerRoleBinding((LinearLayout) rootView, participant, marshal, volunteer, participant, participant, marshal, marshal, volunteer, volunteer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
