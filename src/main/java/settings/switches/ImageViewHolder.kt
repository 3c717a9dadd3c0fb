/*
 * Binds the profile picture row, loaded with Coil as a circle, with its text and tap handler.
 */
package settings.switches

import app.race.display.SettingsItem
import coil.load
import coil.transform.CircleCropTransformation
import events.tracx.cyclehartstichting.R
import ui.layout.ItemSettingsImageBinding

/**
 * The profile picture with the text over it; a tap asks for a new picture.
 */
class ImageViewHolder(
    private val binding: ItemSettingsImageBinding,
    private val onClick: () -> Unit,
) : SettingsViewHolder(binding.root) {
    override fun bind(item: SettingsItem, hasNext: Boolean) {
        // Rows of other kinds are left as they are.
        if (item !is SettingsItem.ImageItem) return
        binding.image.load(item.imageUrl) {
            // The profile icon shows while loading and also when loading fails, or when there is
            // no URL.
            placeholder(R.drawable.ic_profile)
            error(R.drawable.ic_profile)
            transformations(CircleCropTransformation())
        }
        // The text is set on each bind, so a reused row shows the current item's text.
        binding.title.text = item.overlayText
        binding.root.setOnClickListener { onClick() }
    }
}
