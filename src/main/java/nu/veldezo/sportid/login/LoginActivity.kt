/*
 * Hosts the login flow. It picks the Material or Veldezo login fragment from
 * SportIdDesign.current() and hands it the intent extras as arguments. It then reacts to
 * RegisterViewModel events. A login success opens the timeline and finishes this activity, and a
 * ForgotPassword event opens the forgot-password screen.
 */
package nu.veldezo.sportid.login

import android.os.Bundle
import app.register.BaseActivity
import app.register.Customization
import app.register.RegisterViewModel
import databinding.ActivityLoginBinding
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.SportIdDesign
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }

    private val viewModel: RegisterViewModel by viewModel()

    @JvmField
    val theme: Lazy<Theme> = inject()

    private val customization: Customization by lazy {
        intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only an array of exactly two entries is used, as the enter and exit animations; any
        // other size is ignored.
        customization.transitionAnimations?.let { if (it.size == 2) overridePendingTransition(it[0], it[1]) }

        // The fragment is built on every onCreate but added only on a first start, because after
        // recreation the fragment manager restores the existing one and a second add would stack a
        // duplicate.
        val fragment = when (SportIdDesign.current()) {
            // Bundle.EMPTY keeps requireArguments in the fragment from throwing when the intent
            // has no extras.
            SportIdDesign.MATERIAL -> MaterialLoginFragment().apply { arguments = intent.extras ?: Bundle.EMPTY }
            else -> VeldezoLoginFragment().apply { arguments = intent.extras ?: Bundle.EMPTY }
        }

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.content, fragment).commit()

        // Finishing after starting the timeline removes the login screen from the back stack.
        viewModel.loginSuccessLive.observe(this) {
            startActivities(timeline(theme.value, customization = customization))
            finishAfterTransition()
        }

        // The when yields an intent only for ForgotPassword; every other event gives null and
        // starts nothing.
        viewModel.navigateEventLive.observe(this) {
            when (it) {
                is NavigationEvent.ForgotPassword -> forgotPassword(
                    theme.value,
                    customization = customization,
                    registerType = it.registerType
                )

                else -> null
            }?.let { startActivity(it) }
        }
    }

    companion object {
        val NO_TRANSITION: Int = 0

        const val DEFAULT_VALUE = 0
    }
}
