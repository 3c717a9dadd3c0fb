package nu.veldezo.sportid.login

import app.navigation.NavigationTarget

/** The screens the login flow opens from the shared RegisterViewModel. */
sealed class NavigationEvent : NavigationTarget {
    /** The forgot-password screen; [registerType] is the design the login screen used (SportIdDesign). */
    data class ForgotPassword(val registerType: Int) : NavigationEvent()
}
