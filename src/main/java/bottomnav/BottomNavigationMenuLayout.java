/*
 * Sizes and places the bottom-navigation item views in one horizontal row. onMeasure computes a
 * width for each child into itemWidths, measures each child at exactly that width and reports the
 * summed width as its own. onLayout then places visible children edge to edge using those measured
 * widths, from the right in right-to-left layouts. When items are shifting and
 * itemHorizontalTranslationEnabled is set, the selected item is sized first and the others share
 * what is left; otherwise all items split the width evenly. The four width limits are read from
 * resources once, in the constructor.
 */
package bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationBarMenuBuilder;

import androidx.core.view.ViewCompat;

import events.tracx.cyclehartstichting.R;

import java.util.WeakHashMap;

import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarMenuView;

/**
 * Menu view that lays out {@link BottomNavigationItemView}s side by side.
 *
 * When items are shifting and horizontal translation is enabled, the selected item gets
 * more width than the others.
 */

public final class BottomNavigationMenuLayout extends NavigationBarMenuView {

    /**
     * Read only in onMeasure. It changes sizing only while isShifting also returns true for the
     * current label mode and visible count.
     */
    public boolean itemHorizontalTranslationEnabled;

    /**
     * Pixel sizes read once from dimension resources. minItemWidth is only reserved per inactive
     * item when sizing the selected one, and maxItemWidth caps inactive items in shifting mode.
     */
    public final int maxItemWidth;
    public final int minItemWidth;
    public final int activeMaxItemWidth;
    /**
     * Starting width for the selected item, raised to its measured width if that is larger.
     * activeMaxItemWidth caps the selected item and, outside shifting mode, every item.
     */
    public final int activeMinItemWidth;

    /**
     * Per-child widths computed in onMeasure, indexed by child position; the array is sized for
     * five children, positions 0 to 4.
     */
    public int[] itemWidths;

    public BottomNavigationMenuLayout(Context context) {
        super(context);

        // Wrap-content, centered params let the menu take only the summed item width and sit in
        // the middle of a frame parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        Resources resources = getResources();
        maxItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeMaxItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeMinItemWidth =
                resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
        itemWidths = new int[5];
    }

    // Places the visible children next to each other, mirrored for right-to-left layouts.
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;

        int used = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // In right-to-left layouts each child is placed from the right edge. With width
                // 400 and a first child 120 wide, it occupies 280 to 400, and the next one ends at
                // 280.
                if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) {
                    child.layout(
                            width - used - child.getMeasuredWidth(),
                            0,
                            width - used,
                            height);
                } else {
                    child.layout(
                            used,
                            0,
                            child.getMeasuredWidth() + used,
                            height);
                }
                // Only visible children advance the offset, so GONE children take up no room.
                used += child.getMeasuredWidth();
            }
        }
    }

    // Computes a width for every child, giving the selected item extra room when items are shifting.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final NavigationBarMenuBuilder menu = getMenu();
        final int maxAvailableWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int visibleCount = menu.getVisibleContentItemCount();
        final int childCount = getChildCount();
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(
                View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY);

        // Shifting sizing applies only when both the mode check and the translation flag hold;
        // otherwise the even split below is used.
        if (isShifting(getLabelVisibilityMode(), visibleCount) && itemHorizontalTranslationEnabled) {
            // Measure "preferred" size for each item, 1 expanded, rest collapsed
            final View activeChild = getChildAt(getSelectedItemPosition());
            int activeMeasuredWidth = activeMinItemWidth;
            if (activeChild.getVisibility() != View.GONE) {
                activeChild.measure(
                        // Measure with a fixed *max* width.
                        View.MeasureSpec.makeMeasureSpec(activeMaxItemWidth, View.MeasureSpec.AT_MOST),
                        heightSpec);
                activeMeasuredWidth = Math.max(activeMeasuredWidth, activeChild.getMeasuredWidth());
            }
            // The selected item is left out of the inactive count only when it is visible; if it
            // is GONE, every visible item counts as inactive.
            final int visibleCount_ = activeChild.getVisibility() != View.GONE ? visibleCount - 1 : visibleCount;

            // Fit as many as we can at minWidth, borrowing from activeWidth if there is room...
            int activeWidth =
                    Math.min(
                            maxAvailableWidth - (visibleCount_ * minItemWidth),
                            Math.min(activeMeasuredWidth, activeMaxItemWidth));

            // split remaining space among inactive items, maxing out at maxWidth. Divy up any extras
            int inactiveWidth =
                    Math.min((maxAvailableWidth - activeWidth) / (visibleCount_ == 0 ? 1 : visibleCount_),
                            maxItemWidth);
            // With example sizes 400 available, 4 visible, min 56, max 96, active max 168, active
            // min 96 and the selected item measuring 120: activeWidth is min(400 - 3*56, 120) =
            // 120, inactiveWidth is min(280/3, 96) = 93, and extra is 400 - 120 - 279 = 1.
            int extra = maxAvailableWidth - activeWidth - (inactiveWidth * visibleCount_);

            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    itemWidths[i] = (i == getSelectedItemPosition() ? activeWidth : inactiveWidth);
                    // Leftover pixels go one per visible child in index order, so no child gains
                    // more than one; anything left after the last visible child stays unused.
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    // GONE children get width 0 and are skipped when measuring below.
                    itemWidths[i] = 0;
                }
            }
        } else {
            // Split the width evenly among the items, up to the active maximum width.
            int maxWidth = Math.min(maxAvailableWidth / (visibleCount == 0 ? 1 : visibleCount),
                    activeMaxItemWidth);
            // The count here comes from the menu, not from child visibility. For example, 401
            // across 4 items gives 100 each with extra 1, so the first visible child gets 101.
            // With 1000 and an active max of 168, each gets 168 plus 1, for 676 in total.
            int extra = maxAvailableWidth - (maxWidth * visibleCount);
            for (int i = 0; i < childCount; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    itemWidths[i] = maxWidth;
                    if (extra > 0) {
                        itemWidths[i]++;
                        extra--;
                    }
                } else {
                    itemWidths[i] = 0;
                }
            }
        }

        int totalWidthUsed = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Each visible child is measured at exactly its computed width and the full
                // height, and that width is written into its layout params.
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(itemWidths[i], View.MeasureSpec.EXACTLY),
                        heightSpec);

                android.view.ViewGroup.LayoutParams params = child.getLayoutParams();
                params.width = child.getMeasuredWidth();
                totalWidthUsed += child.getMeasuredWidth();
            }
        }

        // The reported width is the sum of the child widths, not the available width, so the menu
        // can be narrower than its parent; the height takes the size from the given spec.
        setMeasuredDimension(View.resolveSizeAndState(totalWidthUsed,
                View.MeasureSpec.makeMeasureSpec(totalWidthUsed, View.MeasureSpec.EXACTLY), 0 /* flags */),
                View.resolveSizeAndState(View.MeasureSpec.getSize(heightMeasureSpec), heightMeasureSpec, 0 /* flags */));
    }

    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }

    @Override
    public final NavigationBarItemView createNavigationBarItemView(Context context) {
        // Every item view the base class creates through this hook is a BottomNavigationItemView.
        return new BottomNavigationItemView(context);
    }
}
