/*
 * Reads the splash attributes from the activity theme, then switches the activity to the theme
 * that postSplashScreenTheme points to. Each lookup reuses one TypedValue, so each result replaces
 * the one before it.
 */
package app.splash

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import events.tracx.cyclehartstichting.R

/**
 * Resolves the splash screen theme attributes and switches the activity to the post-splash theme.
 */
internal open class SplashScreenHelper(
	val activity: Activity,
) {

	open fun applySplashTheme() {
		val typedValue = TypedValue()
		val theme = activity.theme

		theme.resolveAttribute(R.attr.windowSplashScreenBackground, typedValue, true)

		if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, typedValue, true)) {
			// The drawable that is loaded is not kept.
			theme.getDrawable(typedValue.resourceId)
		}

		theme.resolveAttribute(R.attr.splashScreenIconSize, typedValue, true)
		applyPostSplashTheme(theme, typedValue)
	}

	fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
		if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
			// A zero id names no theme, so the activity keeps its current theme.
			if (typedValue.resourceId != 0) {
				activity.setTheme(typedValue.resourceId)
			}
		}
	}
}
