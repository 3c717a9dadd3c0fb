package app.common

/**
 * A value built on first use (Java reads it with getValue()), e.g. a snackbar that needs the
 * content view to exist.
 */
class LazyHolder<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
