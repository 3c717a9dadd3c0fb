/*
 * Hosts the forgot-password flow: it applies optional entry transitions, picks a Material or
 * Veldezo fragment by the current SportIdDesign, and forwards its intent extras so the fragment
 * reads the same customization. The activity-scoped RegisterViewModel is shared with that
 * fragment, and once termsAccepted turns true the activity opens a success modal and closes
 * itself.
 */
package nu.veldezo.sportid.password.forgot

import app.register.BaseActivity
import app.register.Customization
import app.register.RegisterViewModel
import android.os.Bundle
import config.BuildInfo
import androidx.fragment.app.commit
import events.tracx.cyclehartstichting.R
import nu.veldezo.sportid.SportIdDesign
import nu.veldezo.sportid.databinding.ActivityForgotPasswordBinding
import nu.veldezo.sportid.successmodal.SuccessModalActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordActivity : BaseActivity() {

	private val binding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityForgotPasswordBinding.inflate(layoutInflater, null, false)
	}

	private val viewModel by viewModel<RegisterViewModel>()

	@JvmField
	val customization = lazy {
		intent.getParcelableExtra<Customization>("extra_customization") ?: Customization()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(binding.root)

		customization.value.transitionAnimations?.let {
			// Only an array of exactly two ids is used, as the enter and exit animations; any
			// other size is ignored.
			if (it.size == 2) {
				overridePendingTransition(it[0], it[1])
			}
		}

		val fragment = when (SportIdDesign.current()) {
			SportIdDesign.MATERIAL -> MaterialForgotPasswordFragment.newInstance(intent.extras)
			else -> VeldezoForgotPasswordFragment.newInstance(intent.extras)
		}

		// Runs on every onCreate, so after recreation it replaces the fragment the manager
		// restored with a fresh one.
		supportFragmentManager.commit {
			replace(R.id.content, fragment)
		}

		viewModel.termsAccepted.observe(this) { accepted ->
			if (accepted == true) {
				// The reset mail is on its way: the success modal says so
				startActivity(SuccessModalActivity.intent(this, null, R.string.forgot_password_confirmation_title,
					R.string.forgot_password_confirmation_description, true, customization.value))
				finish()
			}
		}
	}

	/** The account session, which a password reset makes stale. */
	@JvmField
	val sportIdConfig: Lazy<BuildInfo> = lazy { BuildInfo() }

	companion object {
		const val DEFAULT_FLAG = 0
	}
}
