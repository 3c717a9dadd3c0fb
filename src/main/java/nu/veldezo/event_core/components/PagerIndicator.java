/*
 * Draws count dots in a row, centred in the view, with the dot at the selected index in
 * selectedColor and the rest in unselectedColor. Every setter stores its value and invalidates;
 * setCount also requests a new layout because the measured width depends on the count.
 */
package nu.veldezo.event_core.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for a pager: one dot a page, the selected one drawn in the selected colour.
 */
public class PagerIndicator extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private final float radius;

  private final float spacing;

  private int count;

  private int selection;

  private int selectedColor = 0xFF000000;

  private int unselectedColor = 0x66000000;

  public PagerIndicator(Context context) {
    this(context, null);
  }

  public PagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Radius and spacing are 4dp and 8dp converted to pixels, so at density 2 they are 8 px and 16
    // px.
    float density = context.getResources().getDisplayMetrics().density;
    radius = 4 * density;
    spacing = 8 * density;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    // A negative count becomes 0, and a selection beyond the new last dot moves to that dot, or to
    // 0 when there are none.
    this.count = Math.max(0, count);
    if (selection >= this.count) {
      selection = Math.max(0, this.count - 1);
    }
    // Layout is requested because onMeasure derives the width from count.
    requestLayout();
    invalidate();
  }

  public int getSelection() {
    return selection;
  }

  public void setSelection(int selection) {
    // The value is not clamped, so an index outside 0..count-1 leaves every dot unselected.
    this.selection = selection;
    invalidate();
  }

  public int getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(int selectedColor) {
    this.selectedColor = selectedColor;
    invalidate();
  }

  public int getUnselectedColor() {
    return unselectedColor;
  }

  public void setUnselectedColor(int unselectedColor) {
    this.unselectedColor = unselectedColor;
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With 3 dots at density 2, this is 3*16 + 2*16 = 80 px plus padding, which resolveSize then
    // fits to the parent's spec.
    int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
    int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
    // x starts at the centre of the first dot, which places the whole row in the middle of the
    // view's width.
    float x = (getWidth() - total) / 2f + radius;
    float y = getHeight() / 2f;
    for (int i = 0; i < count; i++) {
      paint.setColor(i == selection ? selectedColor : unselectedColor);
      canvas.drawCircle(x, y, radius, paint);
      x += 2 * radius + spacing;
    }
  }
}
