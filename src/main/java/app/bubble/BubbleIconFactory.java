/*
 * Renders a bubble-shaped marker icon into a bitmap. It inflates a layout whose first child is a
 * RotationLayout holding the content, backs the container with a white BubbleDrawable, and copies
 * that drawable's padding so the content sits inside the bubble. setContent swaps the content
 * view, and createIcon measures, lays out and draws the container at its natural size.
 */
package app.bubble;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import events.tracx.cyclehartstichting.R;

public final class BubbleIconFactory {

    public RotationLayout rotationLayout;
    public ViewGroup container;
    public BubbleDrawable bubbleDrawable;
    public TextView textView;

    public BubbleIconFactory(Context context) {
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
        // Relies on the RotationLayout being the container's first child.
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = rotationLayout.findViewById(R.id.amu_text);

        bubbleDrawable = new BubbleDrawable(context);
        bubbleDrawable.fillColor = Color.WHITE;
        setBubbleBackground(bubbleDrawable);

        // textView is null when the layout has no view with that id, so styling is skipped.
        if (textView != null)
            textView.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark);
    }

    public final Bitmap createIcon() {
        // UNSPECIFIED with size 0 lets the container take its wrap-content size with no limit.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(measureSpec, measureSpec);

        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();

        // Layout must come before draw, or the children have no positions to draw at.
        container.layout(0, 0, measuredWidth, measuredHeight);

        // If the content measures to zero width or height, createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // Starts fully transparent so pixels outside the bubble shape stay see-through.
        bitmap.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(bitmap);
        container.draw(canvas);

        return bitmap;
    }

    public final void setBubbleBackground(Drawable drawable) {
        container.setBackgroundDrawable(drawable);

        // A null background also removes any padding left by the previous one.
        if (drawable != null) {
            Rect rect = new Rect();
            drawable.getPadding(rect);
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    public final void setContent(View contentView) {
        rotationLayout.removeAllViews();
        rotationLayout.addView(contentView);

        View textView = rotationLayout.findViewById(R.id.amu_text);
        // Becomes null when the new content has no TextView with that id, so later text styling
        // must check for null.
        this.textView = textView instanceof TextView ? (TextView) textView : null;
    }

}
