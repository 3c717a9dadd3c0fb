package storage

/**
 * How stored data is kept: whether the cache is used, how long an entry stays fresh (ms) and the
 * storage version.
 */
data class StorageConfig(val cacheEnabled: Boolean, val maxAgeMillis: Long, val version: Int)
