/*
 * A compound text field that inflates its own layout into a vertical LinearLayout and forwards
 * title, hint, icon, error, input type, colours and listeners to an inner EditText and the views
 * around it. XML attributes are read by index in the init block and routed through the same public
 * setters that callers use, so both paths behave alike. The title and error setters show or hide
 * their containers depending on whether the value is empty. The clear button and the delayed
 * change callback attach their TextWatchers to the EditText only when they are first enabled.
 */
package nu.veldezo.shared.components

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors
import databinding.SportunityInputBinding
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.dpToPx
import watchers.DelayedTextWatcher

open class VeldezoInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Becomes true on any call to setText(String?), including calls from the XML text attribute
     * and from the clear button.
     */
    var initialized = false

    lateinit var editText: EditText

    lateinit var iconImageView: ImageView

    /**
     * The layout is inflated with attachToRoot false and then added explicitly. Because this
     * initializer precedes the init block, the binding is ready when the attributes are applied.
     */
    @JvmField
    val binding = SportunityInputBinding.bind(
        LayoutInflater.from(
            context
        ).inflate(
            R.layout.veldezo_input, this, false
        ).also { addView(it) }
    )

    private val handler = android.os.Handler()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These two properties are assigned only here, after XML inflation; the same views are
        // reachable through binding from construction onward.
        editText = binding.editText
        iconImageView = binding.iconImageView
        // CHANGING transitions animate the validation container's size as the error appears or
        // disappears.
        binding.validationContainer.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    var clearable = false
        set(value) {
            // The equality guard keeps the same watcher from being added twice. Disabling replaces
            // the clear click with a no-op and removes the watcher.
            if (field == value) return
            field = value
            if (field) {
                // Clearing empties the field, and through the watcher this brings the regular icon
                // back.
                binding.clearIconImageView.setOnClickListener { setText(null) }
                binding.editText.addTextChangedListener(textWatcher)
            } else {
                binding.clearIconImageView.setOnClickListener { }
                binding.editText.removeTextChangedListener(textWatcher)
            }
        }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // This reads the view's own text property, not s. Empty text shows the regular icon
            // and hides the clear button; typing "a" reverses both.
            val text = text
            val shouldClear = text.isEmpty()

            binding.iconImageView.isVisible = shouldClear
            binding.clearIconImageView.isGone = shouldClear
        }
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.VeldezoInput, 0, 0
        )

        orientation = VERTICAL
        binding.editText.id = View.generateViewId()

        // The indices are positions in the R.styleable.VeldezoInput array, so reordering the
        // attributes in the declare-styleable changes what each index reads.
        if (typedArray.hasValue(11)) {
            setTitle(typedArray.getString(11))
        }

        if (typedArray.hasValue(7)) {
            binding.infoButton.isVisible = typedArray.getBoolean(7, false)
        }

        // An empty string here hides both error views.
        if (typedArray.hasValue(2)) {
            setError(typedArray.getString(2).orEmpty())
        }

        // Index 9 is read even when the attribute is absent, and it defaults to true.
        setEditTextStyle(typedArray.getBoolean(9, true))

        if (typedArray.hasValue(3)) {
            setEditTextFocusable(
                typedArray.getBoolean(3, false)
            )
        }

        if (typedArray.hasValue(5)) {
            setIcon(typedArray.getDrawable(5))
        }

        if (typedArray.hasValue(4)) {
            setHint(typedArray.getString(4))
        }

        if (typedArray.hasValue(10)) {
            // Text from XML also sets initialized to true.
            setText(typedArray.getString(10))
        }

        if (typedArray.hasValue(6)) {
            setImeOptions(
                typedArray.getInt(6, EditorInfo.IME_NULL)
            )
        }

        // Input type is applied after the icon at index 5, so a password type replaces any XML
        // icon with the view-toggle icon.
        if (typedArray.hasValue(8)) {
            setInputType(
                typedArray.getInt(8, 0)
            )
        }

        if (typedArray.hasValue(0)) {
            // A reference value is resolved as a colour resource id. Otherwise the colour is read
            // directly, falling back to the theme's inputTextColor.
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                val colorResId = typedArray.getResourceId(0, 0)
                setTextColor(ContextCompat.getColor(context, colorResId))
            } else {
                setTextColor(typedArray.getColor(0, MaterialColors.getColor(this, R.attr.inputTextColor)))
            }
        }

        // The highlight uses the theme input colour at alpha 130 of 255, about 51% opaque;
        // setHighlightColor applies the same alpha to a caller's colour.
        val highlightColor = ColorUtils.setAlphaComponent(
            MaterialColors.getColor(binding.root, R.attr.inputTextColor),
            ALPHA_HIGHLIGHT_COLOR,
        )
        binding.editText.highlightColor = highlightColor
    }

    fun setTitle(@StringRes res: Int) {
        setTitle(context.getString(res))
    }

    fun setTitle(value: String?) {
        binding.titleTextView.text = value
        // Both null and "" hide the whole title container, not just the text.
        binding.titleContainer.isVisible = !value.isNullOrEmpty()
    }

    /**
     * This method sets the color of the error background of the VeldezoInput component
     */
    fun setErrorBackgroundColor(@ColorInt color: Int) {
        binding.validationBackground.imageTintList = ColorStateList.valueOf(color)
    }

    /** The error's string resource, as property (`input.error = R.string.x`); null hides the error. */
    var error: Int? = null
        /**
         * Assigning the property delegates to setError(Int?), where null maps to an empty string
         * and hides the error.
         */
        @JvmName("setErrorRes")
        set(value) {
            field = value
            setError(value)
        }

    fun setError(@StringRes res: Int?) {
        setError(res?.run { context.getString(this) }.orEmpty())
    }

    fun setError(error: CharSequence?) = setError(error?.toString())

    fun setError(error: String?) {
        // The background and the text are toggled together. The text is still assigned when
        // hidden.
        binding.validationBackground.isVisible = !error.isNullOrEmpty()
        binding.errorTextView.isVisible = !error.isNullOrEmpty()

        binding.errorTextView.text = error
    }

    fun setHint(@StringRes res: Int) {
        setHint(context.getString(res))
    }

    private fun setEditTextFocusable(value: Boolean) {
        binding.editText.isFocusable = value
    }

    private fun setEditTextStyle(value: Boolean) {
    }

    fun setHint(value: String?) {
        binding.editText.hint = value
    }

    fun setIcon(@DrawableRes res: Int) {
        setIcon(ContextCompat.getDrawable(context, res))
    }

    fun setIcon(value: Drawable?) {
        // The end padding is 60 dp when a drawable is set and 20 dp otherwise; the start padding
        // is 20 dp in both cases.
        when (value) {
            null -> binding.editText.setPadding(
                20.dpToPx,
                0,
                20.dpToPx,
                0
            )

            else -> binding.editText.setPadding(
                20.dpToPx,
                0,
                60.dpToPx,
                0
            )
        }

        binding.iconImageView.setImageDrawable(value)
    }

    fun setIconTint(@ColorInt color: Int) {
        binding.iconImageView.imageTintList = ColorStateList.valueOf(color)
        // Both the regular icon and the clear icon share the tint.
        binding.clearIconImageView.imageTintList = ColorStateList.valueOf(color)
    }

    fun setImeOptions(options: Int) {
        binding.editText.imeOptions = options
    }

    /** True while a password field shows its text (its icon toggles this). */
    @JvmField
    var pendingFlag = false

    fun setInputType(inputType: Int) {
        // This is a bitmask test: any type that includes the TYPE_TEXT_VARIATION_PASSWORD bit
        // takes this branch, whatever its other bits are.
        if (inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0) {

            // The visible-password variation leaves masking entirely to the transformation method,
            // so the icon only swaps that method.
            binding.editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

            setIcon(R.drawable.ic_view)
            binding.iconImageView.setOnClickListener {
                // Toggle between hidden and visible password
                binding.editText.transformationMethod =
                    if (binding.editText.transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                // Becomes true when the text is shown and false when it is masked.
                pendingFlag = binding.editText.transformationMethod == null
            }
            binding.editText.setSingleLine()
            // A password field starts masked. pendingFlag is not touched here.
            binding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
            return
        }

        // Non-password types are assigned as given. An icon and click listener from an earlier
        // password setup remain in place.
        binding.editText.inputType = inputType
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Ensures that only one DelayedTextWatcher is ever attached, however often the callback is
     * replaced.
     */
    private var delayedListenerAttached = false

    /**
     * Sets the function to be called after the user edited the text.
     */
    fun setOnDelayedAfterTextChangedListener(onDelayedAfterTextChangedListener: () -> Unit) {
        // Later calls only swap the lambda that the existing watcher invokes.
        this.onDelayedAfterTextChangedListener = onDelayedAfterTextChangedListener
        if (!delayedListenerAttached) {
            delayedListenerAttached = true
            binding.editText.addTextChangedListener(
                DelayedTextWatcher(this) { this.onDelayedAfterTextChangedListener?.invoke() }
            )
        }
    }

    private var onDelayedAfterTextChangedListener: (() -> Unit)? = null


    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests on this layout are redirected to the inner EditText.
        return binding.editText.requestFocus(direction, previouslyFocusedRect)
    }

    fun setMaxLength(maxLength: Int) {
        // Any existing input filters are replaced by this single length filter.
        binding.editText.filters = arrayOf(
            InputFilter.LengthFilter(maxLength)
        )
    }

    fun setInfoOnClickListener(onClick: () -> Unit) {
        binding.infoButton.setOnClickListener { onClick() }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks are registered on the EditText, not on this layout.
        binding.editText.setOnClickListener(listener)
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        // The same listener is set on this layout and on the EditText, so it can receive calls for
        // either view.
        super.setOnFocusChangeListener(listener)
        binding.editText.onFocusChangeListener = listener
    }

    fun setTypeFace(typeface: Typeface) {
        binding.editText.typeface = typeface
    }

    fun setHighlightColor(@ColorInt color: Int) {
        binding.editText.highlightColor = ColorUtils.setAlphaComponent(color, ALPHA_HIGHLIGHT_COLOR)
    }

    fun setText(@StringRes text: Int) {
        setText(context.getString(text))
    }

    fun setSelection(index: Int) {
        binding.editText.setSelection(index)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.editText.setTextColor(color)
    }

    val hint: String
        get() = binding.editText.hint?.toString().orEmpty()

    val icon: Drawable?
        get() = binding.iconImageView.drawable


    val text: String
        get() = binding.editText.text.toString()

    fun getBinding(): SportunityInputBinding = binding

    fun setText(value: String?) {
        binding.editText.setText(value)
        // Marked as initialized even when value is null.
        initialized = true
    }

    companion object {
        private const val ALPHA_HIGHLIGHT_COLOR = 130

        const val DEFAULT_VALUE = 0

    }
}
