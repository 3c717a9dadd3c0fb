/*
 * Serializes syncs through one file-private mutex.
 */
package sync

import app.sync.SyncManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** One sync at a time: a caller that comes while one runs waits for it, then syncs itself. */
private val syncLock = Mutex()

/**
 * Syncs the profile and the followed participants and returns once that is done. With [force],
 * also when a profile is already known.
 */
suspend fun SyncManager.waitForSync(force: Boolean) {
    // Mutex is not reentrant, so calling waitForSync again from inside sync would wait forever.
    syncLock.withLock { sync(force) }
}
