/*
 * A Runnable that fits an event card's sport chips, meant to run after layout.
 */
package holders

/** Fits the sport chips of an event card once its flow has been laid out. */
class SportsFlowAction(private val holder: EventViewHolder) : Runnable {
    override fun run() = holder.adjustSportChips()
}
