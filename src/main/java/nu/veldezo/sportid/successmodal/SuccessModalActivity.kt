/*
 * Shows a generic confirmation screen whose icon, title and description come as resource ids in
 * the intent. The companion's intent boxes those ids as nullable Ints, which Intent stores as
 * Serializable. onCreate therefore reads them back with getSerializableExtra and a safe cast. The
 * customization sets the transition and tints the icon background. When "close_automatically" is
 * true, the screen finishes by itself after AUTO_CLOSE_MILLIS.
 */
package nu.veldezo.sportid.successmodal

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.register.Customization
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A confirmation, e.g. after a password-reset mail was requested. Extras: "icon" (drawable,
 * optional), "title" and "description" (string resources), "close_automatically" and
 * "extra_customization".
 */
class SuccessModalActivity : AppCompatActivity() {

    /**
     * This is the same factory-built layout NewsletterOptInActivity uses.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SuccessModalBindingFactory(this).invoke() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val customization = intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
        // Exactly two ids are used, as the enter and the exit animation.
        customization.transitionAnimations?.let { if (it.size == 2) overridePendingTransition(it[0], it[1]) }
        // Only the icon background takes the tint; the foreground keeps its drawable's colours.
        customization.tintColor?.let { binding.iconBackgroundImageView.imageTintList = ColorStateList.valueOf(it) }

        (intent.getSerializableExtra("icon") as? Int)?.let { binding.iconForegroundImageView.setImageResource(it) }
        // The view is shown whenever the key exists, which the companion's intent always sets; a
        // missing key hides the view.
        binding.titleTextView.isVisible = intent.hasExtra("title")
        (intent.getSerializableExtra("title") as? Int)?.let { binding.titleTextView.setText(it) }
        binding.descriptionTextView.isVisible = intent.hasExtra("description")
        (intent.getSerializableExtra("description") as? Int)?.let { binding.descriptionTextView.setText(it) }

        binding.closeImageButton.setOnClickListener { finish() }

        // Without the extra the screen stays open until the close button or back.
        if (intent.getBooleanExtra("close_automatically", false)) {
            // The delay is cancelled with the activity, so an early close does not lead to a
            // second finish.
            lifecycleScope.launch {
                delay(AUTO_CLOSE_MILLIS)
                finish()
            }
        }
    }

    companion object {
        /**
         * Used here and by NewsletterOptInActivity: 3000 ms before the screen closes itself.
         */
        const val AUTO_CLOSE_MILLIS = 3000L

        fun intent(
            context: Context,
            @DrawableRes icon: Int?,
            @StringRes title: Int,
            @StringRes description: Int,
            closeAutomatically: Boolean,
            customization: Customization?,
        ): Intent = Intent(context, SuccessModalActivity::class.java).apply {
            // Int? resolves to the Serializable overload; a null icon stores null, and onCreate
            // then leaves the layout's drawable as it is.
            putExtra("icon", icon)
            putExtra("title", title)
            putExtra("description", description)
            putExtra("close_automatically", closeAutomatically)
            putExtra("extra_customization", customization)
        }
    }
}
