/*
 * Runs account creation. It hosts a NavHostFragment whose graph has one destination, the register
 * form in the current design. It owns the RegisterViewModel that the form shares and reacts to its
 * results. An age error shows a snackbar. Success passes the pending caller result to
 * ImageActivity and finishes this activity. The analytics and build info are built only when first
 * used.
 */
package nu.veldezo.sportid.register

import android.content.Intent
import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.analytics.AppAnalytics
import app.common.LazyHolder
import buildinfo.BuildInfo
import signup.RegisterAnalytics
import app.register.BaseActivity
import app.register.Customization
import app.register.RegisterViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityLoginBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Creating an account. The form is the start of this activity's own navigation graph, with the
 * intent's extras ("extra_customization", "extra_uses_poe_editor") as its arguments. A created
 * account goes on to its picture (ImageActivity), which answers with RESULT_OK and "extra_email":
 * the address still has to be confirmed.
 */
class RegisterActivity : BaseActivity() {

    /**
     * Created on first use in onCreate; the lazy has no locking because only the main thread uses
     * it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }

    /** Shared with the form (sharedViewModel). */
    val viewModel: RegisterViewModel by viewModel()

    /** The sign-up event and the build's log, for the register result. */
    @JvmField
    val analyticsLazy: Lazy<RegisterAnalytics> = lazy { RegisterAnalytics(AppAnalytics(this)) }

    /**
     * Reads the app's own package info on first access, falling back when versionName is null.
     */
    @JvmField
    val buildInfo: Lazy<BuildInfo> = lazy { BuildInfo(packageManager.getPackageInfo(packageName, 0).versionName ?: "") }

    /** Users under 13 need a parent's or guardian's permission. */
    @JvmField
    val ageErrorSnackbar = LazyHolder {
        // Anchored to the activity's root, so it shows above whatever form fragment is active.
        Snackbar.make(binding.root, R.string.register_age_permission_required, Snackbar.LENGTH_LONG)
    }

    /**
     * The customization is read before the transition, and the host must exist before the graph is
     * set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val customization = intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
        // Exactly two ids are used, as the enter and the exit animation.
        customization.transitionAnimations?.let { if (it.size == 2) overridePendingTransition(it[0], it[1]) }

        // After recreation the existing host is reused, which keeps the form's back stack and
        // state.
        val host = supportFragmentManager.findFragmentById(R.id.content) as? NavHostFragment
            ?: NavHostFragment().also {
                // commitNow adds the host synchronously, so its navController can be read right
                // after.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        // The graph is rebuilt on every create; either design shares the destination id, so the
        // start destination stays the same.
        val graph = navController.createGraph(startDestination = R.id.sportid_register) {
            when (SportIdDesign.current()) {
                SportIdDesign.MATERIAL -> fragment<MaterialRegisterFragment>(R.id.sportid_register)
                else -> fragment<VeldezoRegisterFragment>(R.id.sportid_register)
            }
        }
        // The intent's extras become the form's arguments, which is where it reads
        // "extra_customization".
        navController.setGraph(graph, intent.extras)

        // Every age error emission shows the same snackbar again.
        viewModel.ageErrorLive.observe(this) { ageErrorSnackbar.value.show() }

        // Only true continues the flow, so null or false values are passed over.
        viewModel.registerSuccessLive.observe(this) { success ->
            if (success == true) {
                // The account's picture comes next; its screen answers the caller in this one's place
                startActivity(ImageActivity.intent(this, ImageViewModel.Type.ACCOUNT, customization)
                    .putExtra("extra_email", viewModel.email).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                // The activity finishes right after starting the next screen, so back from the
                // picture step does not return to the filled form.
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
