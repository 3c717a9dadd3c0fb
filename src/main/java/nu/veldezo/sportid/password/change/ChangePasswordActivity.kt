/*
 * Hosts the change-password flow and routes its results. On first creation it adds one of two form
 * fragments, chosen by SportIdDesign.get(), and passes the intent extras as that fragment's
 * arguments. It owns the RegisterViewModel, and the fragments reach the same instance through
 * sharedViewModel. A successful registration opens MainActivity and closes this screen, and a
 * newsletter opt-in opens NewsletterOptInActivity on top.
 */
package nu.veldezo.sportid.password.change

import android.os.Bundle
import events.tracx.cyclehartstichting.R
import kotlin.LazyThreadSafetyMode
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.ActivityChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.register.BaseActivity
import app.register.RegisterViewModel
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.sportid.newsletter.NewsletterOptInActivity

class ChangePasswordActivity : BaseActivity() {
    /**
     * NONE skips synchronization, and the binding is first touched in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangePasswordBinding.inflate(layoutInflater)
    }

    val viewModel: RegisterViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // After recreation the FragmentManager restores the fragment already added, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) when (SportIdDesign.get()) {
            SportIdDesign.MATERIAL -> supportFragmentManager
                .beginTransaction()
                .add(R.id.content, MaterialChangePasswordFragment.of(intent.extras ?: Bundle.EMPTY))
                .commit()

            else -> supportFragmentManager
                .beginTransaction()
                .add(R.id.content, VeldezoChangePasswordFragment.of(intent.extras ?: Bundle.EMPTY))
                .commit()
        }

        /*
        Register result
         */

        viewModel.registerSuccessLive.observe(this) {
            startActivity(MainActivity.intent(this))
            // Finishing removes this screen from the back stack, so back from MainActivity does
            // not return here.
            finish()
        }

        viewModel.newsletterOptInLive.observe(this) {
            startActivity(NewsletterOptInActivity.intent(this))
        }
    }

    companion object {
        const val NO_RESULT = RESULT_CANCELED
    }
}
