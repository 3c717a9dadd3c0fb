/*
 * Exposes the alpha of a ViewGroup's children as one animatable Float property named
 * childrenAlpha. The last value written is kept in a tag on the group, so reads return it without
 * checking the children.
 */
package app.ui.animation;

import android.util.Property;
import android.view.ViewGroup;

import events.tracx.cyclehartstichting.R;

public final class ChildrenAlphaProperty extends Property {
    /**
     * Shared instance. The property holds no state of its own, because each value lives in a tag
     * on its group.
     */
    public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public final Object get(Object obj) {
        Float f = (Float) ((ViewGroup) obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that was never set reads as fully opaque, 1.0.
        return f == null ? Float.valueOf(1.0f) : f;
    }

    // Stores the value as a tag on the group and applies it to every child.
    @Override
    public final void set(Object obj, Object obj2) {
        float floatValue = ((Float) obj2).floatValue();
        ViewGroup viewGroup = (ViewGroup) obj;
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
        // Only the children present at this moment are updated. Views added later keep their own
        // alpha.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
