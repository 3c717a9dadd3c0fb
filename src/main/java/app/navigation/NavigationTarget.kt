package app.navigation

/** A screen the account view model asks its activity to open (see NavigationEvent). */
interface NavigationTarget
