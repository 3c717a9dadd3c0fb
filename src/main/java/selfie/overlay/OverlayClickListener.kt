/*
 * Marks the tapped overlay as selected and then reports the tap to the adapter.
 */
package selfie.overlay

/**
 * A tap on an overlay name: it becomes the chosen one, and the screen moves its pager there.
 */
class OverlayClickListener(private val adapter: SelfieOverlayAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // A holder that is no longer bound reports -1, and such taps are dropped.
        if (position < 0) return
        // Selection comes first, so the adapter already holds the new choice when the tap is
        // reported.
        adapter.setSelectedItem(position, true)
        adapter.onItemClick(position)
    }
}
