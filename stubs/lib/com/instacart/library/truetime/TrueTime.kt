// Stand-in for TrueTime (com.instacart.library.truetime), which no served package holds: the members the
// app calls, doing the same work. One SNTP exchange with the host sets the offset between the device
// clock and the server's; the offset is kept in the given preferences so that a restart can use it.
package com.instacart.library.truetime

import android.content.Context
import android.content.SharedPreferences
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

class TrueTime private constructor() {
    private var ntpHost = "time.google.com"
    private var timeoutMs = 30_000
    private var cache: SharedPreferences? = null

    fun withSharedPreferencesCache(context: Context) = apply {
        cache = context.getSharedPreferences("com.instacart.library.truetime", Context.MODE_PRIVATE)
    }

    /** The system property "truetime.ntpHost", where set, points every lookup at another host (tests: this machine). */
    fun withNtpHost(host: String) = apply { ntpHost = System.getProperty("truetime.ntpHost") ?: host }

    fun withConnectionTimeout(timeoutInMillis: Int) = apply { timeoutMs = timeoutInMillis }

    /** Asks the NTP host once; throws when it can't be reached. */
    fun initialize() {
        // Unlike the library, which returns at once when it is already initialized, this always
        // asks the host. The cached offset is read first, so now() can answer from it even when
        // the request below throws, and it is kept across reboots, which the library drops.
        cache?.getLong(KEY_OFFSET, Long.MIN_VALUE)?.takeIf { it != Long.MIN_VALUE }?.let { offset = it }
        val offsetMs = requestOffset(ntpHost, timeoutMs)
        offset = offsetMs
        cache?.edit()?.putLong(KEY_OFFSET, offsetMs)?.apply()
    }

    companion object {
        private const val KEY_OFFSET = "offset"
        private const val NTP_EPOCH_OFFSET = 2_208_988_800_000L
        @Volatile private var offset: Long? = null
        private val instance = TrueTime()

        @JvmStatic fun build(): TrueTime = instance

        @JvmStatic fun isInitialized(): Boolean = offset != null

        /** The server's time; throws until [initialize] succeeded once, as the library does. */
        @JvmStatic fun now(): Date {
            val o = offset ?: throw IllegalStateException("You need to call init() on TrueTime at least once.")
            // Adds the offset to the wall clock, so changing the device clock after initialize
            // moves now(); the library counts from elapsed time since boot, which such a change
            // leaves alone.
            return Date(System.currentTimeMillis() + o)
        }

        private fun readTimestamp(b: ByteArray, at: Int): Long {
            var seconds = 0L
            var fraction = 0L
            for (i in 0..3) seconds = (seconds shl 8) or (b[at + i].toLong() and 0xff)
            for (i in 4..7) fraction = (fraction shl 8) or (b[at + i].toLong() and 0xff)
            return seconds * 1000 + fraction * 1000 / 0x1_0000_0000L - NTP_EPOCH_OFFSET
        }

        private fun requestOffset(host: String, timeoutMs: Int): Long = DatagramSocket().use { socket ->
            socket.soTimeout = timeoutMs
            val request = ByteArray(48).also { it[0] = 0x1B } // version 3, client mode
            val sent = System.currentTimeMillis()
            socket.send(DatagramPacket(request, request.size, InetAddress.getByName(host), 123))
            val response = ByteArray(48)
            socket.receive(DatagramPacket(response, response.size))
            val received = System.currentTimeMillis()
            val serverReceive = readTimestamp(response, 32)
            val serverTransmit = readTimestamp(response, 40)
            ((serverReceive - sent) + (serverTransmit - received)) / 2
        }
    }
}
