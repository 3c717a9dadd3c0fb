/*
 * Draws a ring inside the view's padding: a full circle in the unfinished colour, then an arc in
 * the finished colour that starts at the top and sweeps clockwise in proportion to progress. The
 * setters only invalidate, because the ring's size comes from the view's bounds and not from its
 * state.
 */
package nu.veldezo.event_core.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: the finished part (progress of 100) drawn over an unfinished ring.
 */
public class ProgressCircle extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final RectF bounds = new RectF();

  private final float strokeWidth;

  private float progress;

  private int finishedStrokeColor = 0xFF000000;

  private int unfinishedStrokeColor = 0x33000000;

  public ProgressCircle(Context context) {
    this(context, null);
  }

  public ProgressCircle(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The stroke is 4dp in pixels; the paint is set to stroke style once here, and onDraw only
    // changes its colour.
    strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
  }

  public float getProgress() {
    return progress;
  }

  /** Progress from 0 to 100; values outside are clamped. */
  public void setProgress(float progress) {
    this.progress = Math.max(0f, Math.min(100f, progress));
    invalidate();
  }

  public int getFinishedStrokeColor() {
    return finishedStrokeColor;
  }

  public void setFinishedStrokeColor(int finishedStrokeColor) {
    this.finishedStrokeColor = finishedStrokeColor;
    invalidate();
  }

  public int getUnfinishedStrokeColor() {
    return unfinishedStrokeColor;
  }

  public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
    this.unfinishedStrokeColor = unfinishedStrokeColor;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The oval is inset by half the stroke, because the stroke is centred on the oval's edge and
    // would otherwise be clipped at the view's bounds.
    float inset = strokeWidth / 2f;
    bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
        getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
    // The unfinished ring is drawn first so that the finished arc covers it.
    paint.setColor(unfinishedStrokeColor);
    canvas.drawArc(bounds, 0f, 360f, false, paint);
    paint.setColor(finishedStrokeColor);
    // -90 degrees is the top of the circle: a progress of 25 sweeps 90 degrees, ending at the
    // right-hand side, and a progress of 0 sweeps nothing.
    canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);
  }
}
