/*
 * Holds one shared array of attribute ids that mixes raw platform numbers with the app's own
 * R.attr references.
 */
package lh;

import events.tracx.cyclehartstichting.R;

public final class ThemeAttributes {

    public static final ThemeAttributes instance = new ThemeAttributes();

    public static final int[] attrIds = new int[]{16842904, 16843104, R.attr.error, R.attr.focusable, R.attr.hint, R.attr.iconDrawable, R.attr.imeOptions, R.attr.info, R.attr.inputType, R.attr.light, R.attr.text, R.attr.title};
}
