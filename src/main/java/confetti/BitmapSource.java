/*
 * Serves two roles chosen by kind: a confetti generator that picks a random bitmap for each piece,
 * and a menu listener that stores and applies an app appearance. The constructor fixes the role
 * once. For kind 5 the target is the bitmap list; for other kinds it is only kept.
 * generateConfetto reads only that list.
 */
package confetti;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;

import java.util.List;
import java.util.Random;

import android.graphics.Bitmap;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import app.preferences.AppPreferences;
import nu.veldezo.event_core.data.model.AppAppearance;

/**
 * One class for two small roles, chosen by kind:
 * kind 5 holds the bitmaps the confetti pieces are drawn from ({@link #bitmapList});
 * kind 7 handles the appearance menu of the settings, whose item ids are indexes into
 * {@link AppAppearance#values()}.
 */
public final class BitmapSource implements PopupMenu.OnMenuItemClickListener, ConfettoGenerator {
    public final int kind;
    public final Object target;
    /** The confetti bitmaps (kind 5); null for the other kinds. */
    public final List<?> bitmapList;

    public BitmapSource(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        // For kind 5 the target must be a List and is taken as it is; its elements are cast to
        // Bitmap only when a confetto is made.
        this.bitmapList = kind == 5 ? (List<?>) target : null;
    }

    /**
     * Kind 5: each confetto is drawn from one of the bitmaps, picked at random; an empty list
     * makes nextInt throw.
     */
    @Override
    public Confetto generateConfetto(Random random) {
        List<?> bitmaps = bitmapList;
        // nextInt(size) gives an index from 0 to size - 1, so with three bitmaps each piece gets
        // index 0, 1 or 2, and repeats are allowed.
        return new BitmapConfetto((Bitmap) bitmaps.get(random.nextInt(bitmaps.size())));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 7: {
                AppAppearance[] appearances = AppAppearance.values();
                int index = item.getItemId();
                // An id outside the values, for example one equal to their count, returns false,
                // which leaves the click unhandled and stores nothing.
                if (index < 0 || index >= appearances.length) {
                    return false;
                }
                AppAppearance appearance = appearances[index];
                // Stored where the Application reads it at start, then applied to the whole app.
                AppPreferences.defaultPreferences.edit().putInt("dark_mode_setting", appearance.getSetting()).apply();
                AppCompatDelegate.setDefaultNightMode(appearance.getSetting());
                return true;
            }
            default:
                return false;
        }
    }
}
