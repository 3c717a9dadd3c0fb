package app.program

import app.util.getServerTime
import java.time.Duration
import java.time.ZonedDateTime

/** The time left until this moment by the server clock, zero once it has passed. */
private fun ZonedDateTime.timeLeft(): Duration = Duration.between(getServerTime(), this).coerceAtLeast(Duration.ZERO)

/** Whole days left until this moment. */
fun ZonedDateTime.daysFromNow(): Long = timeLeft().toDays()

/** Hours left beyond the whole days (0-23). */
fun ZonedDateTime.hoursFromNow(): Long = timeLeft().toHours() % 24

/** Minutes left beyond the whole hours (0-59). */
fun ZonedDateTime.minutesFromNow(): Long = timeLeft().toMinutes() % 60

/** Seconds left beyond the whole minutes (0-59). */
fun ZonedDateTime.secondsFromNow(): Long = timeLeft().seconds % 60
