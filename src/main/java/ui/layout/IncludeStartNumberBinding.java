/*
 * Binds the start-number input block. inflate builds the layout and passes its root to bind, which
 * requires the card, the input, the status icon and the status text below the root. Beyond one
 * field per view, the binding exposes the input under three names and the status text under two,
 * all set from the same views bind found. Any of these names therefore reaches the same widget.
 */
package ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import events.tracx.cyclehartstichting.R;

/**
 * Binding of R.layout.include_start_number.
 */
public final class IncludeStartNumberBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialCardView card;

  public final AppCompatEditText startNumberInput;

  public final ImageView statusIcon;

  public final TextView statusText;

  /** The same view as {@link #startNumberInput}, under the name some callers use. */
  public final AppCompatEditText etStartNumber;

  /** The same view as {@link #startNumberInput}, under the name some callers use. */
  public final AppCompatEditText editText;

  /** The same view as {@link #statusText}, under the name some callers use. */
  public final TextView description;

  /**
   * Takes etStartNumber as its own argument but fills editText and description from
   * startNumberInput and statusText. bind passes startNumberInput for etStartNumber, so all three
   * input fields hold one view.
   */
  private IncludeStartNumberBinding(LinearLayout rootView, MaterialCardView card, AppCompatEditText startNumberInput, ImageView statusIcon, TextView statusText, AppCompatEditText etStartNumber) {
    this.rootView = rootView;
    this.card = card;
    this.startNumberInput = startNumberInput;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.etStartNumber = etStartNumber;
    // The aliases are plain references, so text set through editText is also what startNumberInput
    // and etStartNumber read back.
    this.editText = startNumberInput;
    this.description = statusText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the block is returned unattached.
   */
  public static IncludeStartNumberBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeStartNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_start_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeStartNumberBinding bind(View rootView) {
    int id;
    // Lookups run in the order card, input, icon, text. The first one that is missing stops the
    // rest, and its ID names the error.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.startNumberInput;
      AppCompatEditText startNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (startNumberInput == null) {
        break missingId;
      }
      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // startNumberInput is passed twice, filling both its own field and etStartNumber.
      return new IncludeStartNumberBinding((LinearLayout) rootView, card, startNumberInput, statusIcon, statusText, startNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
