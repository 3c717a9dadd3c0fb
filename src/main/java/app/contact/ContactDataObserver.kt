/*
 * Observes the contact details and fills the contact sheet. While the value is null only the
 * loader shows. Each non-null value rebuilds the text, the phone, e-mail and social rows and the
 * help button.
 */
package app.contact

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.dialog.ActionClickListener
import app.dialog.EventClickListener
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment
import ui.layout.SocialLinkBinding

/**
 * Fills the contact sheet: the introduction, the phone number and e-mail address (a tap dials or
 * writes), the social links and the help page; the loader until the details are known.
 */
class ContactDataObserver(private val fragment: ContactBottomSheetFragment) : Observer<ContactInfo?> {
    override fun onChanged(value: ContactInfo?) {
        val binding = fragment.binding
        // A null value returns early and leaves the earlier rows as they were; only the loader is
        // shown.
        binding.loader.isVisible = value == null
        if (value == null) return

        binding.text.isVisible = value.text != null
        binding.text.text = value.text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        // Makes links in the HTML introduction respond to taps.
        binding.text.movementMethod = LinkMovementMethod.getInstance()

        binding.phoneRow.isVisible = value.phone != null
        binding.phone.text = value.phone
        binding.phoneRow.setOnClickListener {
            // The tap reads the phone number again, so a null number does nothing even though the
            // listener is set.
            value.phone?.let { fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
        }

        binding.emailRow.isVisible = value.email != null
        binding.email.text = value.email
        binding.emailRow.setOnClickListener {
            value.email?.let { fragment.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it"))) }
        }

        // Old rows are removed first, so a repeated emission does not add the socials twice.
        binding.socialContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        value.socials.forEachIndexed { index, link ->
            val row = SocialLinkBinding.inflate(inflater, binding.socialContainer)
            row.name.text = link.name
            // For example, with 3 links the dividers show on rows 0 and 1 and are hidden on the
            // last.
            row.divider.isVisible = index != value.socials.lastIndex
            // Each social row's tap goes to EventClickListener of kind 3, carrying that link.
            row.root.setOnClickListener(EventClickListener(fragment, link, 3))
        }

        binding.supportButton.isVisible = value.supportUrl != null
        // The listener is attached even when the button is hidden because supportUrl is null.
        binding.supportButton.setOnClickListener(ActionClickListener(fragment, value, 2))
    }
}
