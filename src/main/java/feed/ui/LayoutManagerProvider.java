/*
 * Lets the outer list reach a row's inner layout manager, to save and restore its scrolling.
 */
package feed.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holding a list of its own, whose layout manager the outer list reads to keep and restore
 * the row's scroll state.
 */
public interface LayoutManagerProvider {
    RecyclerView.LayoutManager getLayoutManager();
}
