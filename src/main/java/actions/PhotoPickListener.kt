/*
 * Routes a dialog press to the edit-profile fragment by the kind fixed at construction. The
 * pressed button is ignored, and any kind other than 2 does nothing.
 */
package actions

import android.content.DialogInterface
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/** The picture dialog of the edit-profile screen. Kind 2: choose the picture from the gallery. */
class PhotoPickListener(
    private val fragment: SettingsEditProfileFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> fragment.launchGallery()
        }
    }
}
