/*
 * Wraps Coil for the app's screens. Fragments and views get the shared image loader from their
 * context. An image view can cancel the load running into it. There is a circle-crop
 * transformation and a placeholder in a faint tint. The ImageLoaders object lets callers that hold
 * a request builder point it at an ImageView and enqueue it, getting back a Disposable that can
 * cancel the load.
 */
package nu.veldezo.event_core.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import coil.Coil
import coil.ImageLoader
import coil.dispose
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.Transformation
import events.tracx.cyclehartstichting.R

/** The app's Coil image loader (see AppImageLoaderFactory). */
fun Fragment.imageLoader(): ImageLoader = Coil.imageLoader(requireContext())

/** As [imageLoader], with the fragment passed in. */
@JvmName("imageLoaderOf")
fun imageLoader(fragment: Fragment): ImageLoader = fragment.imageLoader()

/** Stops the load running into this view, so a recycled row does not get an old picture. */
fun ImageView.cancelImageLoad() = dispose()

/** Crops a loaded image to a circle. */
fun Context.circleTransformations(): List<Transformation> = listOf(CircleCropTransformation())

/** What an image view shows while its picture loads: a faint tint of the text colour. */
fun placeholderDrawable(context: Context): Drawable =
    ColorDrawable(ContextCompat.getColor(context, R.color.color_on_background_12))

/** The placeholder an image request shows while loading. */
fun imageRequestOption(context: Context): Drawable = placeholderDrawable(context)

/**
 * The same for callers that load through a request builder.
 */
object ImageLoaders {

    /** The image loader for [view]'s context; [name] only names the view for messages. */
    @JvmStatic
    fun imageLoader(view: View, @Suppress("UNUSED_PARAMETER") name: String?): ImageLoader =
        Coil.imageLoader(view.context)

    /** Loads [request] into [view] with [loader]. */
    @JvmStatic
    fun enqueue(request: ImageRequest.Builder, view: ImageView, loader: ImageLoader): Disposable =
        loader.enqueue(request.target(view).build())

    // Does the same as enqueue. The builder passed in gets the view set as its target, so reusing
    // that builder later loads into this view unless another target is set.
    @JvmStatic
    fun load(request: ImageRequest.Builder, view: ImageView, loader: ImageLoader): Disposable =
        enqueue(request, view, loader)
}
