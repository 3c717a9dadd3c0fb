/*
 * Builds a custom-layout AlertDialog. The constructor inflates one of two layouts and binds its
 * child views. The fluent setters fill in the title, message, icon and buttons by setting text,
 * revealing hidden views and storing each button's listener in a public field. create (or show)
 * wraps the view in a dialog that cannot be cancelled and attaches click listeners that get this
 * builder and the dialog. Every setter edits the one inflated view that create hands to the
 * dialog, so the setters should run before the dialog is created.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import ui.layout.AlertDialogBinding

/**
 * Finds a child view by id, throwing when the layout does not contain it.
 */
internal fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * The style argument picks the layout. The default 0 selects the event layout with buttons in the
 * event's primary colour, and only 1 selects the plain layout.
 */
class AlertBuilder(private val context: Context, style: Int = 0) {
    private val style: Int = 1
    @JvmField val buttonCount: Int = 2
    @JvmField var button1Listener: DialogInterface.OnClickListener? = null
    @JvmField var button2Listener: DialogInterface.OnClickListener? = null
    @JvmField var button3Listener: DialogInterface.OnClickListener? = null
    @JvmField var positiveListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeListener: DialogInterface.OnClickListener? = null

    /** The choice list's listener and its checked item (the choice dialogs' kinds). */
    @JvmField var choiceListener: DialogInterface.OnClickListener? = null
    @JvmField var checkedItem: Int = -1

    // Holds the views for the builder's whole lifetime; every call to create reuses the same root
    // view.
    private val binding: AlertDialogBinding

    init {
        // Style 1 uses the default dialog layout, any other value the event layout.
        val layout = if (style == 1)
            R.layout.alert_dialog
        else
            R.layout.event_alert_dialog
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent so that the dialog can host it through setView.
        val v = inflater.inflate(layout, null, false)
        // Each requireChildView throws NullPointerException naming the missing id, so both layouts
        // must contain all sixteen ids; the last argument repeats the style check used for the
        // layout.
        binding = AlertDialogBinding(
            v as LinearLayout,
            v.requireChildView(R.id.button_1_button),
            v.requireChildView(R.id.button_1_linear_layout),
            v.requireChildView(R.id.button_2_button),
            v.requireChildView(R.id.button_2_linear_layout),
            v.requireChildView(R.id.button_3_button),
            v.requireChildView(R.id.button_3_linear_layout),
            v.requireChildView(R.id.button_container),
            v.requireChildView(R.id.button_divider),
            v.requireChildView(R.id.frame_layout),
            v.requireChildView(R.id.message_space),
            v.requireChildView(R.id.message_text_view),
            v.requireChildView(R.id.negative_positive_divider_view),
            v.requireChildView(R.id.negative_text_view),
            v.requireChildView(R.id.positive_text_view),
            v.requireChildView(R.id.title_message_container),
            v.requireChildView(R.id.title_text_view),
            if (style == 1) 1 else 0
        )
        // Only non-1 styles are recoloured. negativeTextView keeps the layout's colour while the
        // three extra buttons and positiveTextView take the primary colour.
        if (style != 1){
            binding.button1Button.setTextColor(ActiveEventManager.getPrimaryColor())
            binding.button2Button.setTextColor(ActiveEventManager.getPrimaryColor())
            binding.button3Button.setTextColor(ActiveEventManager.getPrimaryColor())
            binding.positiveTextView.setTextColor(ActiveEventManager.getPrimaryColor())
        }
    }

    // Wraps the bound view in a themed dialog and wires all five button views.
    fun create(): AlertDialog {
        val builder = AlertDialog.Builder(context, R.style.EventTheme_AlertDialog)
        val view = binding.root
        builder.setView(view)
        // Back presses and outside touches cannot cancel the dialog.
        builder.setCancelable(false)

        // The dialog is created before the listeners are attached so that each listener can hold a
        // reference to it.
        val dialog = builder.create()
        // Each button gets its own listener type holding this builder and the dialog.
        // The end buttons are swapped in the layout: negativeTextView holds the positive button
        // (positiveListener) and positiveTextView the negative one (negativeListener).
        binding.button1Button.setOnClickListener(OverlayClickListener(this, dialog, 1))
        binding.button2Button.setOnClickListener(OverlayClickListener(this, dialog, 2))
        binding.button3Button.setOnClickListener(MultiClickListener(this, dialog, 0))
        binding.negativeTextView.setOnClickListener(FragmentClickListener(this, dialog, 0))
        binding.positiveTextView.setOnClickListener(
            EventClickListener(
                this,
                dialog, 0
            )
        )

        return dialog
    }

    // Reveals the first extra button row, hides the message spacer and stores the listener.
    fun setButton1(
        @StringRes buttonTextId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertBuilder {
        val buttonText = context.getString(buttonTextId)
        binding.messageSpace.visibility = View.GONE
        binding.button1LinearLayout.visibility = View.VISIBLE
        binding.button1Button.text = buttonText
        button1Listener = listener

        return this
    }

    // Same as setButton1 for the second row. button3Listener has no setter here and stays null
    // unless the field is assigned directly.
    fun setButton2(
        @StringRes buttonTextId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertBuilder {
        val buttonText = context.getString(buttonTextId)
        binding.messageSpace.visibility = View.GONE
        binding.button2LinearLayout.visibility = View.VISIBLE
        binding.button2Button.text = buttonText
        button2Listener = listener

        return this
    }


    // Replaces the frame's content with a freshly inflated icon layout whose background and image
    // are tinted with the event's primary colour.
    fun setIcon(@DrawableRes iconId: Int, colorId: Int?): AlertBuilder {
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.event_alert_dialog_icon, null, false)
        val background = v.requireChildView<View>(R.id.background)
        val iconImageView = v.requireChildView<ImageView>(R.id.iconImageView)
        val cView = v as CoordinatorLayout
        background.setBackgroundTintList(ActiveEventManager.getPrimaryColorStateList())
        iconImageView.setImageTintList(ActiveEventManager.getPrimaryColorStateList())
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, iconId))
        // When colorId is given, its value is used directly as a single-colour tint and overrides
        // the primary tint set above.
        if (colorId != null) iconImageView.setImageTintList(ColorStateList.valueOf(colorId))
        // Clearing the frame first makes repeated calls replace the icon rather than stack icons.
        binding.frameLayout.removeAllViews()
        binding.frameLayout.addView(cView)

        return this
    }

    // Sets the title text and reveals both the shared title/message container and the title view.
    fun setTitle(@StringRes titleTextId: Int): AlertBuilder {
        val titleText = context.getString(titleTextId)
        binding.titleTextView.text = titleText
        binding.titleMessageContainer.visibility = View.VISIBLE
        binding.titleTextView.visibility = View.VISIBLE

        return this
    }

    // Passes no listener, so it clears any earlier one: setPositiveButtonRes(a, l) followed by
    // setPositiveButton(b) leaves positiveListener null.
    fun setPositiveButton(@StringRes buttonTextId: Int): AlertBuilder {
        val buttonText = context.getString(buttonTextId)
        setPositiveButtonText(buttonText)

        return this
    }

    fun setPositiveButton(@StringRes buttonTextId: Int, listener: DialogInterface.OnClickListener?): AlertBuilder =
        setPositiveButtonRes(buttonTextId, listener)

    // The message goes to the same view as setSubtitle.
    fun setMessage(@StringRes messageTextId: Int): AlertBuilder = setSubtitle(messageTextId)

    /** The positive button, running [action] when tapped. */
    fun setPositiveButton(@StringRes buttonTextId: Int, action: () -> Unit): AlertBuilder =
        setPositiveButtonRes(buttonTextId) { _, _ -> action() }

    /** The negative button, which only closes the dialog. */
    fun setNegativeButton(@StringRes buttonTextId: Int): AlertBuilder = setNegativeButton(buttonTextId, null)

    fun setPositiveButtonRes(
        @StringRes buttonTextId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertBuilder {
        val buttonText = context.getString(buttonTextId)
        setPositiveButtonText(buttonText, listener)

        return this
    }

    // Writes into negativeTextView and reveals the button bar. The divider between the end buttons
    // appears only if the other end button is already visible: if setNegativeButton ran first,
    // this call shows it; in the reverse order setNegativeButton shows it instead.
    fun setPositiveButtonText(
        buttonText: CharSequence?,
        listener: DialogInterface.OnClickListener? = null
    ): AlertBuilder {
        binding.negativeTextView.text = buttonText
        binding.buttonDivider.visibility = View.VISIBLE
        binding.buttonContainer.visibility = View.VISIBLE
        binding.negativeTextView.visibility = View.VISIBLE
        if (binding.positiveTextView.visibility == View.VISIBLE) {
            binding.negativePositiveDividerView.visibility = View.VISIBLE
        }
        positiveListener = listener

        return this
    }

    // Mirror of setPositiveButtonText for positiveTextView, storing negativeListener; a null
    // listener is stored as is.
    fun setNegativeButton(
        @StringRes buttonTextId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertBuilder {
        val buttonText = context.getString(buttonTextId)
        binding.positiveTextView.text = buttonText
        binding.buttonDivider.visibility = View.VISIBLE
        binding.buttonContainer.visibility = View.VISIBLE
        binding.positiveTextView.visibility = View.VISIBLE
        if (binding.negativeTextView.visibility == View.VISIBLE) {
            binding.negativePositiveDividerView.visibility = View.VISIBLE
        }
        negativeListener = listener

        return this
    }

    // Sets the message text and reveals the container and the message view.
    fun setSubtitle(@StringRes messageTextId: Int): AlertBuilder {
        val messageText = context.getString(messageTextId)
        binding.messageTextView.text = messageText
        binding.titleMessageContainer.visibility = View.VISIBLE
        binding.messageTextView.visibility = View.VISIBLE

        return this
    }

    // Each call goes through create, so it builds a new dialog around the same view.
    fun show(): AlertDialog {
        val alertDialog = create()
        alertDialog.show()

        return alertDialog
    }
}
