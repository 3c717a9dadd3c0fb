/*
 * Fills the about sheet from a VersionInfo built on the injected config, which is in place by the
 * time onViewCreated runs.
 */
package nu.veldezo.event_core.feature.settings.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.config.ConfigBridge
import app.version.VersionInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import javax.inject.Inject

/**
 * "About this version" of the settings: the app's name, its version and its build code.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class AboutBottomSheetFragment : Hilt_AboutBottomSheetFragment(R.layout.fragment_about_bottom_sheet) {

    @Inject lateinit var configBridge: ConfigBridge

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val info = VersionInfo(configBridge)
        view.findViewById<TextView>(R.id.appName).text = info.getName()
        // Version and build code share one line; version 2.4 with build 57 reads "2.4 (57)".
        view.findViewById<TextView>(R.id.version).text = "${info.getVersion()} (${info.getBuildCode()})"
    }
}
