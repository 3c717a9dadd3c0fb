/*
 * Renders a ShortcutViewModel.DetailState into the detail sheet's binding. The loader follows the
 * loading flag, while the text, share and action views follow whether a shortcut is present.
 */
package app.shortcut

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import android.text.method.LinkMovementMethod
import nu.veldezo.event_core.feature.shortcut.ShortcutDetailBottomSheetFragment
import nu.veldezo.event_core.feature.shortcut.ShortcutViewModel

/**
 * Shows the loaded shortcut: its text (HTML, with links), and the button to its page when it has
 * one; the loader until then.
 */
class ShortcutDetailObserver(private val fragment: ShortcutDetailBottomSheetFragment) : Observer<ShortcutViewModel.DetailState> {
    override fun onChanged(value: ShortcutViewModel.DetailState) {
        val binding = fragment.binding
        // Loader visibility does not depend on the shortcut, so loader and content can both show
        // during a refresh.
        binding.loader.isVisible = value.loading
        val shortcut = value.shortcut
        binding.text.isVisible = shortcut != null
        // The action button needs a url; a shortcut without one still shows its text and share
        // button.
        binding.actionButton.isVisible = shortcut?.url != null
        binding.shareButton.isVisible = shortcut != null
        if (shortcut != null) {
            // When the shortcut has no text, its title is shown instead; if the title is missing
            // too, the text is empty.
            binding.text.text = HtmlCompat.fromHtml(shortcut.text ?: shortcut.title.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
            // Without LinkMovementMethod the links in the HTML would be shown but would not open
            // on tap.
            binding.text.movementMethod = LinkMovementMethod.getInstance()
            binding.actionButton.text = shortcut.title
        }
    }
}
