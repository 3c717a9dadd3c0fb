package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import events.tracx.cyclehartstichting.R;

/** Utility class for wrapping a supplied context with a material theme overlay. */
public final class ThemeOverlayUtils {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    /**
     * Wraps {@code context} with the theme specified by the value of the {@code
     * R.attr.materialThemeOverlay} attribute in the given attribute set, or returns it unchanged if
     * the attribute does not exist or is not set.
     *
     * @param context The context to potentially wrap.
     * @param attrs The attribute set to read {@code R.attr.materialThemeOverlay} from.
     * @param defStyleAttr The default style attribute to provide to {@code obtainStyledAttributes}.
     * @param defStyleRes The default style resource to provide to {@code obtainStyledAttributes}.
     * @return The wrapped context, or the original context unchanged.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 0 is materialThemeOverlay, the only entry in overlayAttrs.
        TypedArray overlayAttributes =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        final int themeOverlayResId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        // The overlay is skipped if the context already wraps this exact theme resource, so
        // repeated calls on a wrapped context do not stack wrappers.
        final boolean isContextWrapped =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;

        if (themeOverlayResId == 0 || isContextWrapped) {
            // Return the unwrapped context if themeOverlayResId does not exist or the supplied context is
            // already wrapped.
            return context;
        }

        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(context, themeOverlayResId);
        // Read from the original context, not the wrapper, so the view's own theme attributes are
        // found as declared.
        TypedArray themeAttributes = context.obtainStyledAttributes(attrs, themeAttrs);
        final int wrapperThemeResId =
                themeAttributes.getResourceId(/* index= */ 0, /* defValue= */ 0);
        final int rFThemeResId =
                themeAttributes.getResourceId(/* index= */ 1, /* defValue= */ 0);
        themeAttributes.recycle();
        // The platform theme attribute takes priority over the app theme attribute; a value of 0
        // means neither is set.
        final int themeResId = wrapperThemeResId != 0 ? wrapperThemeResId : rFThemeResId;

        if (themeResId != 0) {
            // Applied with force true on top of the overlay, so the view's explicit theme wins
            // over overlay values it also defines.
            contextThemeWrapper.getTheme().applyStyle(themeResId, true);
        }

        return contextThemeWrapper;
    }
}
