/*
 * Builds and updates a button's background as a ripple over an inset two-layer stack. The stack
 * holds a surface-color stroke layer at index 0 and the tinted, stroked background at index 1,
 * with a white shape as the ripple mask. rebuildBackground creates that stack from the fields and
 * installs it; the getters find layers by position inside it, so they return null before the first
 * rebuild. Setters such as setShapeAppearance, updateInsets and updateStrokeColors change the
 * fields and either patch the existing layers or rebuild.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import events.tracx.cyclehartstichting.R;

/** 管理 {@link MaterialButton} 的背景、描边和波纹. */
public final class MaterialButtonHelper {

    /**
     * The button whose background is managed and from which colors and padding are read.
     */
    public final MaterialButton button;
    /**
     * Shape used for every layer built by rebuildBackground and pushed to existing layers by
     * setShapeAppearance.
     */
    public ShapeAppearanceModel shapeAppearance;

    public int strokeWidth;

    public int cornerRadius;

    /**
     * Insets applied to the background by the InsetDrawable, in pixels, so the drawn background
     * can be smaller than the view.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public int elevation;

    public MaterialShapeDrawable maskDrawable;

    /**
     * When true, updateInsets adjusts padding but does not rebuild the background.
     */
    public boolean backgroundOverwritten = false;
    /**
     * When true, the surface layer strokes with colorSurface; otherwise its stroke is transparent.
     */
    public boolean shouldDrawSurfaceColorStroke = false;
    public boolean cornerRadiusSet = false;
    public boolean checkable;

    /**
     * Set by rebuildBackground; while it is null the layer getters return null.
     */
    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = button;
        shapeAppearance = shapeAppearanceModel;
    }

    public final Shapeable getStrokeDrawable() {
        Shapeable shapeable;
        // Fewer than two layers means no stroke candidate, so null is returned, including before
        // any rebuild.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            // 有三层以上时描边层在索引 2
            shapeable = (Shapeable) rippleDrawable.getDrawable(2);
        } else {
            // rebuildBackground makes exactly two layers, the inset content and the mask, so this
            // returns the mask shape, which setShapeAppearance then reshapes too.
            shapeable = (Shapeable) rippleDrawable.getDrawable(1);
        }
        return shapeable;
    }

    /** 返回背景层 (surface 为 false) 或表面颜色层 (surface 为 true). */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean surface) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 is the InsetDrawable wrapping the two-layer stack; index 1 of that stack is the
        // background, index 0 the surface-color layer.
        InsetDrawable inDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
        LayerDrawable ld = (LayerDrawable) inDrawable.getDrawable();
        return (MaterialShapeDrawable) ld.getDrawable(!surface ? 1 : 0);
    }

    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;

        // Each layer is updated only if it exists, so calling this before the first rebuild just
        // stores the model.
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getStrokeDrawable() != null) {
            getStrokeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        // Padding is captured before the insets change and then shifted by the difference: top
        // padding 10 with insetTop going from 6 to 4 becomes 10 + 4 - 6 = 8.
        final int paddingStart = ViewCompat.getPaddingStart(button);
        final int paddingTop = button.getPaddingTop();
        final int paddingEnd = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();

        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        insetBottom = newInsetBottom;
        insetTop = newInsetTop;
        if (!backgroundOverwritten) {
            rebuildBackground();
        }
        // Padding changes even when the background was overwritten and not rebuilt.
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                paddingTop + newInsetTop - oldInsetTop,
                paddingEnd,
                paddingBottom + newInsetBottom - oldInsetBottom);
    }

    public final void rebuildBackground() {
        MaterialButton button = this.button;

        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        backgroundDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(backgroundDrawable, backgroundTint);
        // A null tint mode leaves the drawable's default mode in place.
        if (tintMode != null) {
            DrawableCompat.setTintMode(backgroundDrawable, tintMode);
        }
        backgroundDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable surfaceColorDrawable = new MaterialShapeDrawable(shapeAppearance);
        // The surface layer has a transparent fill, so it only adds a stroke.
        surfaceColorDrawable.setTint(Color.TRANSPARENT);
        int color = shouldDrawSurfaceColorStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        surfaceColorDrawable.setStroke(strokeWidth, color);

        maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        // The mask is opaque white, so the ripple is clipped to the shape.
        DrawableCompat.setTint(maskDrawable, Color.WHITE);

        ColorStateList rippleColor = com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // LayerDrawable draws index 0 first, so the background layer is painted over the surface
        // stroke.
        Drawable rippleBackgroundDrawable = new LayerDrawable(new Drawable[]{surfaceColorDrawable, backgroundDrawable});
        rippleBackgroundDrawable = new InsetDrawable(rippleBackgroundDrawable, insetLeft, insetTop, insetRight, insetBottom);

        rippleDrawable = new RippleDrawable(
                rippleColor,
                rippleBackgroundDrawable,
                maskDrawable);
        button.setInternalBackground(rippleDrawable);
        MaterialShapeDrawable materialButton = getMaterialShapeDrawable(false);
        if (materialButton != null) {
            // Elevation goes on the background layer after install, using the same lookup the
            // getters use.
            materialButton.setElevation(elevation);
        }
    }

    public final void updateStrokeColors() {
        MaterialShapeDrawable materialButtonBackground = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialButtonForeground = getMaterialShapeDrawable(true);
        // Strokes change in place without a rebuild; before any rebuild both layers are null and
        // nothing happens, and the surface stroke is only updated when the background layer
        // exists.
        if (materialButtonBackground != null) {
            materialButtonBackground.setStroke(strokeWidth, strokeColor);

            if (materialButtonForeground != null) {
                int foregroundColor =
                        shouldDrawSurfaceColorStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                materialButtonForeground.setStroke(strokeWidth, foregroundColor);
            }
        }
    }
}
