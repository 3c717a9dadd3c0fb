package app.ui

/** The app's own in-screen message bar: the [Snackbar] that slides in from the top. */
typealias MessageBar = Snackbar
