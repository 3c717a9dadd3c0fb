/*
 * Builds the leading strip of a TextInputLayout: a horizontal row with an optional start icon
 * button followed by an optional prefix text. The constructor reads the icon, tint, description,
 * checkable flag and prefix settings from styled attributes, then adds the icon and the prefix in
 * that order. The row stays GONE unless the icon or the prefix is showing, and each visibility
 * update calls the owning layout's updateDummyDrawables. The prefix's padding is recomputed on
 * every measure from the edit text's padding.
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import events.tracx.cyclehartstichting.R;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ViewUtils;

import com.google.android.material.resources.MaterialResources;

/**
 * Built from the owning TextInputLayout and its styled attributes rather than the usual view
 * constructor arguments.
 */
@SuppressLint("ViewConstructor")
public final class StartIconPrefixLayout extends LinearLayout {

    public final AppCompatTextView prefixTextView;
    public final CheckableImageButton startIconView;
    /**
     * Null when the attribute text is empty, which hides the prefix.
     */
    public CharSequence prefixText;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Kept so that replacing the click listener can pass the current long-click listener on to
     * IconHelper.
     */
    public View.OnLongClickListener longClickListener;
    public boolean prefixHidden;
    public final TextInputLayout textInputLayout;

    public StartIconPrefixLayout(TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts hidden; updateVisibility at the end of the constructor decides the final state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        // Inflated without attaching, so it can be added later in a fixed order ahead of the
        // prefix.
        startIconView = (CheckableImageButton) LayoutInflater
                .from(getContext())
                .inflate(
                        R.layout.design_text_input_start_icon,
                        this,
                        false
                );

        prefixTextView = new AppCompatTextView(getContext());

        // At a font scale of 1.3 or more, the icon's start margin is set to zero.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            ViewGroup.LayoutParams params = startIconView.getLayoutParams();
            MarginLayoutParamsCompat.setMarginStart((MarginLayoutParams) params, 0);
        }
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);

        // Tint list and mode are read before the drawable, so setStartIconDrawable can apply them.
        if (a.hasValue(62)) {
            startIconTintList = MaterialResources.getColorStateList(getContext(), a, 62);
        }
        if (a.hasValue(63)) {
            startIconTintMode = ViewUtils.parseTintMode(a.getInt(63, -1), null);
        }

        // The description and the checkable flag are read only when a drawable is given; checkable
        // defaults to true.
        if (a.hasValue(61)) {
            setStartIconDrawable(a.getDrawable(61));
            if (a.hasValue(60)) {
                setStartIconContentDescription(a.getText(60));
            }
            startIconView.setCheckable(a.getBoolean(59, true));
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewCompat.setImportantForAccessibility(prefixTextView, 1);
        prefixTextView.setTextAppearance(a.getResourceId(55, 0));

        if (a.hasValue(56)) {
            prefixTextView.setTextColor(a.getColorStateList(56));
        }

        CharSequence charSequence = a.getText(54);

        // The raw text still goes to the text view, but an empty value is stored as null so
        // updateVisibility hides the prefix.
        prefixText = !TextUtils.isEmpty(charSequence) ? charSequence : null;

        prefixTextView.setText(charSequence);

        // Runs after the icon's visibility is set, so the row's visibility reflects both the icon
        // and the prefix.
        updateVisibility();

        addView(startIconView);
        addView(prefixTextView);
    }

    public final void setStartIconContentDescription(CharSequence description) {
        // This is a reference comparison, so equal text held in a different object is still set.
        if (startIconView.getContentDescription() != description) {
            startIconView.setContentDescription(description);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        startIconView.setImageDrawable(drawable);

        // A drawable gets tinted and shown. A null drawable hides the icon and also clears both
        // listeners and the description.
        if (drawable != null) {
            IconHelper.applyIconTint(
                    textInputLayout,
                    startIconView,
                    startIconTintList,
                    startIconTintMode
            );
            setStartIconVisible(true);
            IconHelper.applyIconTintToState(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public final void setStartIconOnClickListener(View.OnClickListener clickListener) {
        CheckableImageButton startIconView = this.startIconView;
        // The stored long-click listener, not the new click listener, is what IconHelper receives.
        View.OnLongClickListener longClickListener = this.longClickListener;

        startIconView.setOnClickListener(clickListener);
        IconHelper.setIconLongClickListener(startIconView, longClickListener);
    }

    public final void setStartIconOnLongClickListener(View.OnLongClickListener longClickListener) {
        // Stored first so that later click-listener changes pass the same long-click listener to
        // IconHelper.
        this.longClickListener = longClickListener;

        CheckableImageButton startIconView = this.startIconView;

        startIconView.setOnLongClickListener(longClickListener);
        IconHelper.setIconLongClickListener(startIconView, longClickListener);
    }

    public final void setStartIconVisible(boolean visible) {
        // The value 0 is View.VISIBLE; the method acts only on a real change, updating padding
        // before visibility.
        if ((startIconView.getVisibility() == 0) != visible) {
            startIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updatePrefixTextViewPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixTextViewPadding() {
        TextView editText = textInputLayout.editText;
        // Until the layout has an edit text, there is nothing to align the prefix with.
        if (editText == null) return;

        // Without a visible start icon the prefix takes over the edit text's start padding.
        int prefixPaddingStart = (startIconView.getVisibility() == View.VISIBLE)
                ? 0
                : ViewCompat.getPaddingStart(editText);

        // Top and bottom follow the edit text's compound padding so the prefix sits on the same
        // line as the typed text; the end gap is a fixed dimension.
        ViewCompat.setPaddingRelative(
                prefixTextView,
                prefixPaddingStart,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom()
        );
    }

    public final void updateVisibility() {
        // A prefix shows only when prefixText is non-null and prefixHidden is false.
        int prefixVisibility = (prefixText == null || prefixHidden) ? GONE : VISIBLE;

        // The row is GONE only when both the icon and the prefix are hidden, for example when
        // there is no drawable and no prefix text.
        setVisibility(((startIconView.getVisibility() != View.VISIBLE && prefixVisibility != View.VISIBLE)) ? GONE : View.VISIBLE);
        prefixTextView.setVisibility(prefixVisibility);

        // Tells the owning layout to refresh, since this strip's visibility has changed.
        textInputLayout.updateDummyDrawables();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed after every measure, so the prefix follows any change to the edit text's
        // padding.
        updatePrefixTextViewPadding();
    }

}
