/*
 * Names the three kinds of timing loop as read from JSON.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class TimingLoopType {
    @Json(name = "start") START,
    @Json(name = "split") SPLIT,
    @Json(name = "finish") FINISH
}
