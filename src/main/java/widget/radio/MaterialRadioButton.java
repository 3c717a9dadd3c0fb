/*
 * Builds a radio button on a context wrapped in a theme overlay, reads its tint attributes, and
 * can apply a tint derived from the theme's colors. The derived tint is built on first use and
 * then cached. It is applied at attach time only when the flag is set and no tint came from the
 * attributes, or whenever setUseMaterialThemeColors(true) is called.
 */
package widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;

import events.tracx.cyclehartstichting.R;

import com.google.android.material.internal.ThemeEnforcement;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.resources.MaterialResources;
import theme.ThemeOverlayUtils;

/**
 * A radio button that can tint its button with colors derived from the Material theme.
 */
public final class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Row i pairs with entry i of the colors array below; a ColorStateList picks the first row the
   * current state matches, and a negated attribute means that state must be absent.
   */
  public static final int[][] stateColors =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList tintList;
  public boolean useMaterialThemeColors;

  // The style attribute argument is not used; the default radio button style always applies.
  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(
        ThemeOverlayUtils.wrapWithThemeOverlay(
            context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);
    // Returns the overlay-wrapped context passed to super, so attributes resolve against the
    // overlay.
    Context context2 = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context2,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

    // Index 0 holds the button tint, index 1 the flag for using the theme colors.
    if (a.hasValue(0)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, a, 0));
    }
    this.useMaterialThemeColors = a.getBoolean(1, false);

    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and then cached, so a later theme change does not rebuild it.
    if (tintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      // Alpha 1 yields colorControlActivated itself for checked enabled buttons; unchecked enabled
      // buttons blend colorOnSurface at 54 percent over colorSurface, and disabled ones at 38
      // percent.
      int[] colors =
          new int[] {
            MaterialColors.layer(colorSurface, colorControlActivated, 1f),
            MaterialColors.layer(colorSurface, colorOnSurface, .54f),
            MaterialColors.layer(colorSurface, colorOnSurface, .38f),
            MaterialColors.layer(colorSurface, colorOnSurface, .38f)
          };

      tintList = new ColorStateList(stateColors, colors);
    }

    return tintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A tint given in the attributes takes precedence over the theme colors.
    if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Turning the flag off clears every button tint, including one set from the attributes.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
