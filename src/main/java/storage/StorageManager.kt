/*
 * config stays null until configure runs; only configure can set it, and a later call replaces it.
 */
package storage

/**
 * Holds the storage configuration the application sets at start.
 */
object StorageManager {
    var config: StorageConfig? = null
        private set

    fun configure(config: StorageConfig) {
        this.config = config
    }
}
