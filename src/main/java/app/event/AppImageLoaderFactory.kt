/*
 * Builds a Coil loader from the given context with crossfade on, so loaded images fade in.
 */
package app.event

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Builds the app-wide Coil image loader.
 */
class AppImageLoaderFactory(private val context: Context) : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(context).crossfade(true).build()
}
