/*
 * Draws a speech-bubble background in three steps: it paints the mask drawable, floods it with
 * fillColor, then paints the shadow drawable on top. Both layers always get the same bounds.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import events.tracx.cyclehartstichting.R;

public final class BubbleDrawable extends Drawable {

    public final Drawable maskDrawable;
    public final Drawable shadowDrawable;
    public int fillColor;

    public BubbleDrawable(Context context) {
        fillColor = Color.WHITE;
        maskDrawable = AppCompatResources.getDrawable(context, R.drawable.amu_bubble_mask);
        shadowDrawable = AppCompatResources.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    @Override
    public final void draw(Canvas canvas) {
        maskDrawable.draw(canvas);
        // SRC_IN keeps the destination's alpha, so the color lands only where the mask painted.
        // Drawing the mask afterwards would lose the fill.
        canvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
        shadowDrawable.draw(canvas);
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        // Bounds go only to the two layers so the shadow lines up with the filled mask.
        maskDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(Rect bounds) {
        maskDrawable.setBounds(bounds);
        shadowDrawable.setBounds(bounds);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        // Padding comes from the mask alone; BubbleIconFactory uses it to inset its content.
        return maskDrawable.getPadding(rect);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and color filters are rejected, so callers must not set either on this drawable.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

}
