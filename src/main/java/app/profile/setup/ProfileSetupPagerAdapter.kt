/*
 * Supplies the setup pager with its fragments, in an order fixed once from the profile at
 * construction. createFragment builds the page for a position, puts its page number and last-page
 * flag into its arguments, and remembers it so that getPage can return it later. When setup
 * finishes, the listener callback forgets the remembered pages.
 */
package app.profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import listeners.ProfileSetupListener
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

/**
 * The pages of the profile setup for [profile]: the role, the start number, the picture and the
 * notifications, and the GPS page when the profile's start number is tracked by GPS. Each page is
 * told its number (1-based) and whether it is the last.
 */
class ProfileSetupPagerAdapter(
    fragment: ProfileSetupFragment,
    profile: Profile,
) : FragmentStateAdapter(fragment), ProfileSetupListener {

    private enum class Page { ROLE, START_NUMBER, IMAGE, NOTIFICATIONS, GPS }

    private val pages: List<Page> = buildList {
        add(Page.ROLE)
        add(Page.START_NUMBER)
        add(Page.IMAGE)
        add(Page.NOTIFICATIONS)
        // The GPS page is appended last, so with it there are five pages and the notifications
        // page is no longer the last one; a null device type counts as not using GPS.
        if (profile.transponderDeviceType?.usesGps == true) add(Page.GPS)
    }

    /**
     * Holds the fragment last created for each position; getPage returns null for a position the
     * pager has not created or after the map was cleared.
     */
    private val created = HashMap<Int, Fragment>()

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        // Position 3 of four pages gives page number 4 and marks the last page; with the GPS page,
        // the same position gives 4 and false.
        val arguments = bundleOf(
            "extra_page_number" to position + 1,
            "extra_is_last_page" to (position == pages.lastIndex),
        )
        val page = when (pages[position]) {
            Page.ROLE -> ProfileSetupRoleFragment()
            Page.START_NUMBER -> ProfileSetupStartNumberFragment()
            Page.IMAGE -> ProfileSetupImageFragment()
            Page.NOTIFICATIONS -> ProfileSetupNotificationsFragment()
            Page.GPS -> ProfileSetupGpsFragment()
        }
        page.arguments = arguments
        // A later call for the same position replaces the stored fragment.
        created[position] = page
        return page
    }

    /** The page at [position], once the pager has created it. */
    fun getPage(position: Int): Fragment? = created[position]

    /** The setup is done: the pages are no longer needed. */
    override fun onProfileSetupFinished(profile: Profile) {
        created.clear()
    }
}
