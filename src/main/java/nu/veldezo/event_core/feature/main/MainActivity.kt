package nu.veldezo.event_core.feature.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import app.util.NavControllerProvider
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.ActivityMainBinding
import nu.veldezo.event_core.feature.splash.StartupState
import splash.BaseActivity

/**
 * The event's screens: the nav host of main_nav_graph with the bottom navigation under it.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    private val navControllerProvider = NavControllerProvider(this)

    /** Valid once the layout is set. */
    val navController: NavController
        get() = navControllerProvider()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val ZERO_ID = 0

        /** Opens the main screen; [startupState] goes along as "extra_startup_state". */
        @JvmStatic
        @JvmOverloads
        fun intent(context: Context, startupState: StartupState? = null): Intent =
            Intent(context, MainActivity::class.java).apply {
                if (startupState != null) putExtra("extra_startup_state", startupState)
            }
    }
}
