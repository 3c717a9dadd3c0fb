/*
 * Groups attribute ids into five static arrays for reading navigation resources: action-style
 * attributes (destination, animations and pop-up options), arguments, deep links, graphs and
 * routes. A value read with one of these arrays is found by its position in the array, so
 * reordering entries shifts those positions.
 */
package navigation2;

import events.tracx.cyclehartstichting.R;

/**
 * Attribute arrays used when reading navigation resources.
 */
public final class NavigationAttributes {

    /**
     * Mixes the platform id attribute with the app's own attributes; id is at position 0 and
     * restoreState at position 10.
     */
    public static final int[] destinationAttrs = {
            android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState
    };

    public static final int[] argumentAttrs = {
            android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable
    };

    public static final int[] deepLinkAttrs = {
            android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri
    };

    public static final int[] navGraphAttrs = {
            R.attr.startDestination
    };

    public static final int[] routeAttrs = {
            android.R.attr.label, android.R.attr.id, R.attr.route,
    };

    public static final NavigationAttributes instance = new NavigationAttributes();
}
