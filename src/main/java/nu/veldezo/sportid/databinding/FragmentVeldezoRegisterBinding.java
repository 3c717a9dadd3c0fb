/*
 * Typed references to the Veldezo registration form under a LinearLayout root: six VeldezoInput
 * fields, three MaterialCheckBoxes, the terms text, the age container, and the register button
 * with its progress bar. inflate builds the layout, and bind checks all fifteen ids in a fixed
 * order, throwing on the first one missing. inputLayout receives the email view, so both fields
 * hold one object.
 */
package nu.veldezo.sportid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.shared.components.VeldezoInput;

/**
 * Binding of R.layout.fragment_veldezo_register.
 */
public final class FragmentVeldezoRegisterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView back;

  public final TextView title;

  public final VeldezoInput firstName;

  public final VeldezoInput lastName;

  public final VeldezoInput email;

  public final VeldezoInput password;

  public final VeldezoInput dateOfBirth;

  public final VeldezoInput nationality;

  public final MaterialCheckBox newsletterCheck;

  public final MaterialCheckBox termsCheck;

  public final TextView termsText;

  public final LinearLayout ageContainer;

  public final MaterialCheckBox ageCheck;

  public final MaterialButton registerButton;

  public final ProgressBar registerButtonProgress;

  /** The same view as {@link #email}, under the name some callers use. */
  public final VeldezoInput inputLayout;

  /**
   * Private; bind calls it only after all fifteen lookups succeed.
   */
  private FragmentVeldezoRegisterBinding(LinearLayout rootView, ImageView back, TextView title, VeldezoInput firstName, VeldezoInput lastName, VeldezoInput email, VeldezoInput password, VeldezoInput dateOfBirth, VeldezoInput nationality, MaterialCheckBox newsletterCheck, MaterialCheckBox termsCheck, TextView termsText, LinearLayout ageContainer, MaterialCheckBox ageCheck, MaterialButton registerButton, ProgressBar registerButtonProgress, VeldezoInput inputLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.password = password;
    this.dateOfBirth = dateOfBirth;
    this.nationality = nationality;
    this.newsletterCheck = newsletterCheck;
    this.termsCheck = termsCheck;
    this.termsText = termsText;
    this.ageContainer = ageContainer;
    this.ageCheck = ageCheck;
    this.registerButton = registerButton;
    this.registerButtonProgress = registerButtonProgress;
    this.inputLayout = inputLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentVeldezoRegisterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent's layout params but without attaching. Attaching happens below only when
   * asked for, so parent must be non-null then.
   */
  public static FragmentVeldezoRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_veldezo_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVeldezoRegisterBinding bind(View rootView) {
    // The id of the lookup underway, kept so the error message can report it.
    int id;
    // A null from any lookup breaks out to the throw below the block; the return is reached only
    // with every view present.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.firstName;
      VeldezoInput firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }
      id = R.id.lastName;
      VeldezoInput lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }
      // email is bound here and again later as inputLayout. If email and password were both
      // missing, email is the id reported, because it is checked first.
      id = R.id.email;
      VeldezoInput email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.password;
      VeldezoInput password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      // dateOfBirth and nationality are VeldezoInput views like the text fields, and they are just
      // as required.
      id = R.id.dateOfBirth;
      VeldezoInput dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }
      id = R.id.nationality;
      VeldezoInput nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }
      // The three checkboxes are assigned as MaterialCheckBox. A view with one of these ids but of
      // another type throws ClassCastException at the assignment.
      id = R.id.newsletterCheck;
      MaterialCheckBox newsletterCheck = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheck == null) {
        break missingId;
      }
      id = R.id.termsCheck;
      MaterialCheckBox termsCheck = ViewBindings.findChildViewById(rootView, id);
      if (termsCheck == null) {
        break missingId;
      }
      id = R.id.termsText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }
      // ageContainer and ageCheck are separate lookups, and both are required. ageCheck is
      // searched under the whole root, not only inside ageContainer.
      id = R.id.ageContainer;
      LinearLayout ageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ageContainer == null) {
        break missingId;
      }
      id = R.id.ageCheck;
      MaterialCheckBox ageCheck = ViewBindings.findChildViewById(rootView, id);
      if (ageCheck == null) {
        break missingId;
      }
      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      // The last lookup; passing it means all fifteen required views exist.
      id = R.id.registerButtonProgress;
      ProgressBar registerButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerButtonProgress == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; email is passed a second time to fill inputLayout.
      return new FragmentVeldezoRegisterBinding((LinearLayout) rootView, back, title, firstName, lastName, email, password, dateOfBirth, nationality, newsletterCheck, termsCheck, termsText, ageContainer, ageCheck, registerButton, registerButtonProgress, email);
    }
    // Maps the failing id to its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
