/*
 * Shows a fixed success modal for the newsletter opt-in, which closes itself after
 * SuccessModalActivity.AUTO_CLOSE_MILLIS (3000 ms) or when its close button is tapped.
 */
package nu.veldezo.sportid.newsletter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.sportid.successmodal.SuccessModalActivity
import nu.veldezo.sportid.successmodal.SuccessModalBindingFactory

/**
 * Confirms the newsletter opt-in given with the account (the sign-up sends it along): the success
 * modal with the newsletter's texts, closing by itself.
 */
class NewsletterOptInActivity : AppCompatActivity() {

    /**
     * This is the same modal layout SuccessModalActivity uses, built by its factory.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SuccessModalBindingFactory(this).invoke() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.iconForegroundImageView.setImageResource(R.drawable.ic_newsletter)
        binding.titleTextView.setText(R.string.newsletter_opt_in_title)
        binding.descriptionTextView.setText(R.string.newsletter_opt_in_description)
        binding.closeImageButton.setOnClickListener { finish() }
        // The delay runs in lifecycleScope, so it is cancelled with the activity and does not call
        // finish again after an early close.
        lifecycleScope.launch {
            delay(SuccessModalActivity.AUTO_CLOSE_MILLIS)
            finish()
        }
    }

    companion object {
        fun intent(context: Context): Intent = Intent(context, NewsletterOptInActivity::class.java)
    }
}
