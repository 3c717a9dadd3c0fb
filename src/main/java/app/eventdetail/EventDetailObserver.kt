/*
 * Fills the event detail bottom sheet's views from an observed Event each time it changes.
 * onChanged ignores null, then loads the images and texts and shows or hides the description,
 * website and register rows depending on whether their values are present. It picks the footer
 * text and its visible parts from the race state. It then chooses the footer button's label and
 * click listener by comparing the event's application id with the id from configBridge. All views
 * are reached through the fragment's binding.
 */
package app.eventdetail

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import binders.TextBinders
import coil.load
import events.tracx.cyclehartstichting.BuildConfig
import events.tracx.cyclehartstichting.R
import java.time.Duration
import java.time.ZonedDateTime
import app.ui.dispatch.openUrl
import app.dialog.EventClickListener
import listeners.FooterClickListener
import app.dialog.FragmentClickListener
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

class EventDetailObserver(
    private val fragment: EventDetailBottomSheetFragment
) : Observer<Event?> {
    override fun onChanged(event: Event?) {
        // A null event leaves every view as it was last bound.
        if (event == null) return

        with(fragment) {
            with(binding) {
                image.load(event.imageUrl)
                logo.load(event.logoUrl)
                favoriteIcon.setImageResource(if (event.favorite) R.drawable.ic_star else R.drawable.ic_star_line)
                title.text = event.title
                primaryInfo.text = event.primaryInfo()
                secondaryInfo.text = event.secondaryInfo
                // The bullet separator only shows when both info texts are non-empty, so it never
                // dangles beside a single text.
                bullet.isVisible = event.primaryInfo().length > 0 && event.secondaryInfo.length > 0
            }

            binding.description.text = event.description ?: ""
            (event.description != null).let { isVisible ->
                when (isVisible) {
                    // A present description is made visible and animated to full alpha over 200 ms
                    // after a 100 ms delay; the starting alpha is not set here, so the fade comes
                    // from whatever alpha the view already has.
                    true -> binding.description.apply { this.isVisible = true }.animate()
                        .alpha(1F)
                        .setDuration(200)
                        .setStartDelay(100)
                        .start()

                    false -> binding.description.isVisible = isVisible
                }
            }
            TextBinders.bind(binding.description, EventDetailTextBinder(fragment))

            binding.typeIcon.setImageResource(event.type.iconRes)
            with(binding.websiteButton) {
                setOnClickListener { fragment.openUrl(event.websiteUrl) }
                isVisible = (event.websiteUrl != null)
                binding.websiteDivider.isVisible = (event.websiteUrl != null)
            }

            with(binding.registerButton) {
                setOnClickListener(FragmentClickListener(fragment, event, 3))
                isVisible = (event.registrationUrl != null)
                binding.registerDivider.isVisible = (event.registrationUrl != null)
            }

            // A missing participant count is shown as "0".
            binding.footerParticipantsAmount.text = (event.participantCount ?: 0).toString()

            // Race states other than the three handled below leave the footer views as they were
            // last bound.
            when (event.raceState) {
                RaceState.BEFORE -> {
                    binding.footerIcon.isVisible = false
                    binding.footerParticipantsAmount.isVisible = false

                    // Whole days until the start: a start already passed or a missing start time
                    // gives zero, and toDays truncates, so a start 36 hours away shows 1.
                    binding.footerText.text =
                        getString(
                            R.string.event_detail_footer_text_before,
                            (Duration
                                .between(ZonedDateTime.now(), event.startTime ?: ZonedDateTime.now())
                                .takeIf { !it.isNegative }
                                ?: Duration.ZERO)
                                .toDays(),
                        )
                }

                RaceState.DURING -> {
                    binding.footerIcon.isVisible = false
                    binding.footerParticipantsAmount.isVisible = true
                    binding.footerText.setText(R.string.event_detail_footer_text_during)
                }

                RaceState.AFTER -> {
                    binding.footerIcon.isVisible = true
                    binding.footerParticipantsAmount.isVisible = false
                    binding.footerText.setText(R.string.event_detail_footer_text_after)
                }

                else -> {}
            }

            with(binding.footerButton) {
                // The comparison is true whenever the ids differ, including a null application
                // unless applicationId() also returns null.
                val noApps = event.application?.id != configBridge.applicationId()

                // Alpha builds always get the join button, even for events of another application.
                if (noApps && BuildConfig.BUILD_TYPE != "alpha") {
                    setIcon(R.drawable.ic_play_store)
                    setText(R.string.event_detail_footer_button_play_store)
                    setOnClickListener(FooterClickListener(fragment, event, 3))
                } else {
                    setIcon(null)
                    setText(R.string.event_detail_footer_button_join_event)
                    setOnClickListener(EventClickListener(fragment, event, 4))
                }
            }
        }
    }
}
