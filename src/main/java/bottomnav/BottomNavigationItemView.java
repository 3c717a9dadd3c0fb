/*
 * Navigation bar item view whose two overrides supply the bottom-navigation item layout and
 * default margin resources; BottomNavigationMenuLayout returns one from
 * createNavigationBarItemView.
 */
package bottomnav;

import android.content.Context;

import events.tracx.cyclehartstichting.R;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavigationItemView extends NavigationBarItemView {

    public BottomNavigationItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
}
