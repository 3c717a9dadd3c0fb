/*
 * Hosts the picture step after sign-up, or for a location, and hands its outcome back to the
 * caller. onCreate adds the design's fragment once, with the intent's extras as its arguments. It
 * then sets a RESULT_OK answer carrying "extra_email" up front. It watches each picture fragment
 * as its view is created and shows that fragment's ImageViewModel upload errors in a message bar
 * over the whole screen. The companion builds the starting intent with only "type" and the
 * customization, so a view model started this way reads a location id of 0.
 */
package nu.veldezo.sportid.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.common.LazyHolder
import app.register.BaseActivity
import app.register.Customization
import app.ui.MessageBar
import databinding.ActivityLoginBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.SportIdDesign
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Hosts the picture screen in the current design. Its extras ("type", "location_id",
 * "extra_customization", "extra_email") are the fragment's arguments; it finishes with RESULT_OK
 * and "extra_email" once the picture is stored or skipped.
 */
class ImageActivity : BaseActivity() {

    /**
     * Inflated on first use in onCreate; lazy without locking because only the main thread touches
     * it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }

    /** Upload failures, at the top of the screen. */
    @JvmField
    val statusView = LazyHolder {
        // Built on the first failure only; it is anchored to the window's content view so it shows
        // above any fragment.
        MessageBar.create(findViewById(android.R.id.content)).apply {
            tintError()
            autoDismiss = true
        }
    }

    /**
     * The step order matters: the content view must exist before the fragment is added to
     * R.id.content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A caller without customization gets the defaults, so every later read can assume a
        // non-null value.
        val customization = intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
        // Exactly two ids count, used as the enter and the exit animation; any other length is
        // ignored.
        customization.transitionAnimations?.let { if (it.size == 2) overridePendingTransition(it[0], it[1]) }

        // After recreation the fragment manager restores the fragment itself, and adding again
        // would stack a second one.
        if (savedInstanceState == null) {
            // The fragment reads "type", "location_id", "extra_customization" and "extra_email"
            // from these arguments; with no extras it gets an empty bundle and its defaults.
            val arguments = intent.extras ?: Bundle()
            val fragment = when (SportIdDesign.current()) {
                SportIdDesign.MATERIAL -> MaterialImageFragment()
                else -> VeldezoImageFragment()
            }.apply { this.arguments = arguments }
            supportFragmentManager.beginTransaction().add(R.id.content, fragment).commit()
        }
        // Adding a picture is optional: the flow after sign-up goes on (with the address to confirm)
        // however this screen closes.
        setResult(RESULT_OK, Intent().putExtra("extra_email", intent.getStringExtra("extra_email")))

        // Upload failures of the fragment's view model show in this activity's message bar
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // This runs for every fragment view this manager creates, including views recreated
            // after rotation. Passing false leaves out nested child fragments.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // Only the two picture fragments have an ImageViewModel; any other fragment is
                // passed over.
                if (f !is VeldezoImageFragment && f !is MaterialImageFragment) return
                // Koin's getViewModel on the fragment returns the fragment-scoped instance the
                // fragment itself uses. Observing with viewLifecycleOwner drops this observer when
                // that view is destroyed.
                f.getViewModel<ImageViewModel>().uploadProgress.observe(f.viewLifecycleOwner) { message ->
                    if (message != null) {
                        // A null value is how a new upload clears the last error (awaitReady), so
                        // only real resource ids reach the bar.
                        statusView.value.setMessage(getString(message))
                        statusView.value.show()
                    }
                }
            }
        }, false)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * A null customization is stored as a null extra, and onCreate then falls back to
         * Customization().
         */
        fun intent(context: Context, type: ImageViewModel.Type, customization: Customization? = null): Intent =
            Intent(context, ImageActivity::class.java).apply {
                // The enum is stored as a Serializable, which both ImageViewModel and
                // MaterialImageFragment read back, falling back to ACCOUNT.
                putExtra("type", type)
                putExtra("extra_customization", customization)
            }
    }
}
