/*
 * Collects shared helpers: LiveData operators built on MediatorLiveData, Fragment view binding
 * with clean-up, SharedPreferences writes, opening URLs, hiding the keyboard, styled text, network
 * error parsing, theme lookup and date formatting. The functions do not depend on each other,
 * apart from thin overloads that delegate, such as openUrl and viewBinding. The JvmName makes Java
 * callers reach them through ExtensionsKt.
 */
@file:JvmName("ExtensionsKt")

package app.ui.dispatch

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.squareup.moshi.Moshi
import events.tracx.cyclehartstichting.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import app.ui.FontSpan
import retrofit2.Response
import app.livedata.EventLiveData
import app.livedata.MutableEventLiveData
import timber.log.Timber

/**
 * Uses the system display density rather than a context's, and truncates. With density 2.75, 10 dp
 * gives 27.5, which is returned as 27.
 */
fun dpToPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/** Observe a [LiveData] and fire once and only once */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper removes itself after forwarding the first value, so later values are not
    // delivered. Only the wrapper is registered, so removeObserver(observer) with the caller's
    // observer would not detach it.
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: Observer<T>) {
    // Null values are dropped here, so the observer only ever receives non-null values.
    observe(owner) { value -> value?.let { observer.onChanged(it) } }
}


/**
 * Listen for an [EventLiveData]
 */
fun <T> EventLiveData<T>.observeEvents(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, observer)
}


fun LiveData<Boolean>.toMediator(): LiveData<Boolean> {
    // The mediator mirrors every source value, but it observes the source only while the mediator
    // itself has active observers.
    val mediator = MediatorLiveData<Boolean>()

    mediator.addSource(this) {
        mediator.value = it
    }

    return mediator
}

fun <T> LiveData<T>.distinct(): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    // Only forward values that differ from the current one
    mediator.addSource(this) {
        // The comparison uses equals. Before its first value the mediator holds null, so a first
        // null from the source is not forwarded.
        if (mediator.value != it) mediator.value = it
    }

    return mediator
}

fun <T> LiveData<T>.debounce(scope: CoroutineScope, timeout: Long): LiveData<T> {
    val mediator = MediatorLiveData<T>()

    // job is shared across emissions. Each new source value cancels the pending launch and starts
    // another, so only the last change in a burst reaches the mediator, timeout ms after that
    // change.
    var job: Job? = null
    mediator.addSource(this) {
        job?.cancel()
        job = scope.launch {
            delay(timeout)
            // Reads the source's current value when the delay ends, not the value that started the
            // job. Setting value requires the scope to run on the main thread.
            mediator.value = this@debounce.value
        }
    }

    return mediator
}


/**
 * Set the value to true
 */
fun MutableEventLiveData<Boolean>.setEventTrue() {
    value = true
}

fun LiveData<Boolean>.observeTrue(owner: LifecycleOwner, observer: Observer<Boolean>) {
    // Only true passes; false and null are dropped, so the observer always receives true.
    observe(owner) { if (it == true) observer.onChanged(it) }
}

fun <T : ViewBinding> Fragment.viewBinding(
    bind: (view: View) -> T,
    onViewDestroyed: T.(T) -> Unit,
): FragmentViewBindingDelegate<T> {
    // onViewDestroyed is handed to the delegate as onDestroyView, for example ViewBindingCleanup.
    return FragmentViewBindingDelegate(
        fragment = this,
        bind = bind,
        onDestroyView = onViewDestroyed,
    )
}

fun <T : ViewBinding> Fragment.viewBinding(bind: (view: View) -> T): FragmentViewBindingDelegate<T> =
    viewBinding(bind) {}

/**
 * Clean-up for [viewBinding] that detaches the adapter of every RecyclerView in the binding, so
 * the destroyed views are not kept by an adapter that outlives them.
 */
object ViewBindingCleanup : (ViewBinding, ViewBinding) -> Unit {
    /**
     * Only the binding argument is used; the receiver is ignored.
     */
    override fun invoke(receiver: ViewBinding, binding: ViewBinding) {
        detachAdapters(binding.root)
    }

    private fun detachAdapters(view: View) {
        if (view is RecyclerView) view.adapter = null
        // Walks the whole tree depth-first. A RecyclerView is also a ViewGroup, so its adapter is
        // cleared and then its current children are visited too.
        if (view is ViewGroup) for (i in 0 until view.childCount) detachAdapters(view.getChildAt(i))
    }
}



/**
 * Mark the value as true, overwriting any previous value
 */
fun MutableLiveData<Boolean>.setTrue() {
    value = true
}

fun Map<String, Any?>.toBundle(): Bundle {
    // Each entry becomes a key/value pair for bundleOf, which throws IllegalArgumentException for
    // value types a Bundle cannot hold.
    return bundleOf(*toList().toTypedArray())
}


@SuppressLint("ApplySharedPref")
fun SharedPreferences.edit(immediate: Boolean, block: SharedPreferences.Editor.() -> Unit) {
    edit().run {
        block(this)
        // With immediate set to true, commit writes synchronously, hence the suppressed
        // ApplySharedPref lint. Otherwise apply writes in the background.
        if (immediate) commit() else apply()
    }
}

fun SharedPreferences.Editor.putPreferenceValue(entry: Pair<String, Any>) {
    val (key, value) = entry

    // Only these five types are accepted. Anything else, such as a Double or a Set, throws
    // IllegalStateException through error.
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> error("Only primitive types can be stored in SharedPreferences")
    }
}

fun Fragment.openUrl(url: String?) {
    // URLUtil.isValidUrl is false for null, so a null url shows the invalid-URL toast.
    if (URLUtil.isValidUrl(url)) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), getString(R.string.error_url_no_app_found), Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(requireContext(), getString(R.string.error_url_invalid), Toast.LENGTH_SHORT).show()
    }
}

/** [openUrl] with the fragment passed in. */
@JvmName("openUrlIn")
fun openUrl(fragment: Fragment, url: String?) = fragment.openUrl(url)

fun hideKeyboard(fragment: Fragment, view: View) {
    val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 requests an unconditional hide; the view supplies only its window token.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** As hideKeyboard(fragment, view), for the window token of the focused view. */
fun hideKeyboard(fragment: Fragment, windowToken: IBinder?) {
    val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun createFontSpannable(context: Context, string: String): Spannable {
    val spannable = SpannableStringBuilder()
    spannable.append(string)
    // Both spans cover the whole text, giving it the regular font at the pixel size of
    // R.dimen.text.
    spannable.setSpan(
        FontSpan(ResourcesCompat.getFont(context, R.font.regular)),
        0,
        string.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text)),
        0,
        string.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}

fun <T> Response<T>.parseNetworkError(moshi: Moshi): NetworkError? {
    // string() reads the error body through, so it can be read only once per response. A response
    // without an error body yields null.
    val body = errorBody()?.string() ?: return null
    return try {
        // Lenient parsing tolerates loosely formed JSON. The parsed fields are copied into a new
        // NetworkError whose statusCode is the raw HTTP code, for example 422, and not any value
        // from the body.
        moshi.adapter(NetworkError::class.java).lenient().fromJson(body)?.run {
            NetworkError(
                message = message,
                errorCode = errorCode,
                errors = errors,
                statusCode = raw().code
            )
        }
    } catch (e: Exception) {
        // Any exception from building the adapter or parsing is logged and reported as null, the
        // same as having no error body.
        Timber.e(e)
        null
    }
}

fun Context.resolveAttributeData(@AttrRes resId: Int): Int {
    val outValue = TypedValue()
    // resolveRefs set to true follows references, so data holds the final value. If the theme
    // lacks the attribute, the TypedValue is left untouched and 0 is returned.
    theme.resolveAttribute(resId, outValue, true)
    return outValue.data
}

fun Date.formatDate(): String {
    // The pattern gives a two-digit day, a two-digit month and a four-digit year joined by dashes.
    // It uses the device's default zone, so one Date can print as different days on devices in
    // different zones.
    return toInstant()
        .atZone(ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
}
