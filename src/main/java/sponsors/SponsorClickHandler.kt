/*
 * Passes the url unchanged to the fragment's openUrl; nothing else is read from the sponsor.
 */
package sponsors

import app.ui.dispatch.openUrl
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

/** A tap on a sponsor opens its page, when it has one. */
class SponsorClickHandler(private val fragment: SponsorListBottomSheetFragment) : (Sponsor) -> Unit {
    override fun invoke(sponsor: Sponsor) {
        sponsor.url?.let { fragment.openUrl(it) }
    }
}
