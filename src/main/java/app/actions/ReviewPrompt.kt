/*
 * Lets a caller ask for a review without knowing how one is shown.
 */
package app.actions

/** Asks the user for a review of the app when one is due (ReviewDialogPrompt decides when). */
interface ReviewPrompt {
    fun maybeShowDialog()
}
