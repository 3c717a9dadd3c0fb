package lh;

import events.tracx.cyclehartstichting.R;

import l4.AppComponentHolder;

import s4.ValueProvider;
import s4.ValueSource;
import s4.ValueKeys;

public final class ThemeAttributes implements ValueProvider {

    public static final ThemeAttributes instance = new ThemeAttributes();

    /**
     * Entries mix framework attribute ids with app attributes.
     */
    public static final int[] attrIds = new int[]{16842904, 16843104, R.attr.error, R.attr.focusable, R.attr.hint, R.attr.iconDrawable, R.attr.imeOptions, R.attr.info, R.attr.inputType, R.attr.light, R.attr.text, R.attr.title};

    @Override
    public Object get() {
        // This local is never read; the returned value comes from the app component holder alone.
        ValueSource<Long> source = ValueKeys.longValue;
        return AppComponentHolder.instance.get().getValue();
    }
}
