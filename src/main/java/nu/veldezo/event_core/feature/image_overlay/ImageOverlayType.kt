/*
 * Has two values; the overlay receives one through ImageOverlayFragmentArgs as a Serializable.
 */
package nu.veldezo.event_core.feature.image_overlay

/**
 * Which event image the full-screen overlay shows: the timeline's or the live tracking's, each
 * with its own texts.
 */
enum class ImageOverlayType {
    TIMELINE,
    TRACKING,
}
