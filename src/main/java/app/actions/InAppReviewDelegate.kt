/*
 * Forwards the main screen's review request to the ReviewPrompt it was given.
 */
package app.actions

/**
 * The main screen's way to ask for a review: it hands on to the app's own review prompt, which
 * decides whether the dialog is due.
 */
class InAppReviewDelegate(private val prompt: ReviewPrompt) {
    fun requestReview() {
        prompt.maybeShowDialog()
    }
}
