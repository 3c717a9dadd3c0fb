// Stand-in for the event platform's HTTP API: the data behind StandInServer, read from the JSON
// files in stubs/data, and the state the app changes, kept in memory.
package standin

import com.squareup.moshi.Moshi
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()
    fun read(text: String): Any? = adapter.fromJson(text)
    fun write(value: Any?): String = adapter.toJson(value)
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.obj() = this as MutableMap<String, Any?>?
internal fun Any?.long(): Long? = (this as? Number)?.toLong() ?: (this as? String)?.toLongOrNull()

class StandInStore(private val dir: File) {
    @Suppress("UNCHECKED_CAST")
    private fun load(name: String): MutableList<MutableMap<String, Any?>> =
        (Json.read(File(dir, "$name.json").readText()) as List<Map<String, Any?>>).map { LinkedHashMap(it) }.toMutableList()

    private val tables = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()
    private fun table(name: String) = tables.getOrPut(name) { load(name) }

    val accounts get() = table("accounts")
    private val tokens = ConcurrentHashMap<String, Long>()
    private val refreshTokens = ConcurrentHashMap<String, Long>()
    private val favourites = ConcurrentHashMap<String, MutableSet<Long>>()
    private val follows = ConcurrentHashMap<String, MutableSet<Long>>()
    val profiles = ConcurrentHashMap<Pair<Any?, Long>, MutableMap<String, Any?>>()
    val settings = ConcurrentHashMap<Pair<String, Long>, Map<String, Any?>>()
    val pushTokens = ConcurrentHashMap<String, String>()
    val pushEvents = mutableListOf<Pair<String, Long>>()
    val passings = mutableListOf<Map<String, Any?>>()
    val liveBroadcasts: MutableSet<Pair<String, Long>> = ConcurrentHashMap.newKeySet()
    val uploads = ConcurrentHashMap<String, ByteArray>()
    val passwordResets = mutableListOf<String>()

    fun list(name: String, eventId: Long) = table(name).filter { it["event_id"].long() == eventId }
    fun byId(name: String, id: Long) = table(name).firstOrNull { it["id"].long() == id } ?: throw HttpError(404, "Not found")

    // Events

    fun event(id: Long) = byId("events", id)

    /** Name search (3+ characters, any case) and exact filters; soonest first. */
    fun searchEvents(search: String?, sport: String?, country: String?, state: String?): List<Map<String, Any?>> {
        if (search != null && search.trim().length < 3) throw HttpError(422, "Search needs at least 3 characters", "search_too_short")
        return table("events").filter { e ->
            (search == null || (e["name"] as String).contains(search.trim(), ignoreCase = true)) &&
                (sport == null || (e["sports"] as? List<*>)?.contains(sport) == true) &&
                (country == null || e["country"] == country) &&
                (state == null || e["state"] == state)
        }.sortedBy { it["start_time"] as String }
    }

    fun eventFor(client: String, event: Map<String, Any?>) =
        event + ("favorite" to (favourites[client]?.contains(event["id"].long()) == true))

    fun favourites(client: String) = table("events").filter { favourites[client]?.contains(it["id"].long()) == true }

    fun setFavourite(client: String, eventId: Long, on: Boolean): Map<String, Any?> {
        val event = event(eventId)
        val set = favourites.getOrPut(client) { ConcurrentHashMap.newKeySet() }
        if (on) set += eventId else set -= eventId
        return eventFor(client, event)
    }

    // Participants

    fun participant(id: Long) = byId("participants", id)

    fun participants(eventId: Long, search: String?, raceId: Long?) = list("participants", eventId).filter { p ->
        (raceId == null || p["race_id"].long() == raceId) &&
            (search == null || (p["name"] as String).contains(search.trim(), true) || p["start_number"]?.toString() == search.trim())
    }

    /** What a client may see: a private participant's code never leaves the server. */
    fun participantFor(client: String, p: Map<String, Any?>) =
        p - "private_code" + ("followed" to (follows[client]?.contains(p["id"].long()) == true))

    fun followed(client: String, eventId: Long) = list("participants", eventId).filter { follows[client]?.contains(it["id"].long()) == true }

    /** Following the participant of a private profile takes its PIN code; unfollowing never does. */
    fun follow(client: String, id: Long, on: Boolean, pinCode: String?): Map<String, Any?> {
        val p = participant(id)
        if (on && p["profile"].obj()?.get("private_account") == true && p["private_code"] != pinCode) {
            throw HttpError(403, "The PIN code is not correct", "invalid_pin_code")
        }
        val set = follows.getOrPut(client) { ConcurrentHashMap.newKeySet() }
        if (on) set += id else set -= id
        return participantFor(client, p)
    }

    // Rankings

    fun rankings(raceId: Long) = table("rankings").filter { it["race_id"].long() == raceId }

    /** Finished participants of the ranking's race, fastest first, numbered after filtering by gender. */
    fun rankingResults(rankingId: Long, gender: String?, search: String?, favouritesOnly: Boolean, client: String): List<Map<String, Any?>> {
        val ranking = byId("rankings", rankingId)
        return table("participants")
            .filter { it["race_id"].long() == ranking["race_id"].long() && it["result"] != null }
            .filter { (ranking["gender"] ?: gender) == null || it["gender"] == (ranking["gender"] ?: gender) }
            .sortedBy { (it["result"].obj()!!["score"].obj()!!["value"] as String).toDouble() }
            .mapIndexed { i, p -> participantFor(client, p) + ("position" to i + 1) }
            .filter { search == null || (it["name"] as String).contains(search, true) }
            .filter { !favouritesOnly || it["followed"] == true }
    }

    // Accounts and tokens

    fun accountByEmail(email: String?) = accounts.firstOrNull { (it["email"] as String).equals(email?.trim(), true) }
    fun accountForToken(token: String) = tokens[token]?.let { id -> accounts.first { it["id"].long() == id } }

    fun issueToken(account: Map<String, Any?>): Map<String, String> {
        val id = account["id"].long()!!
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        tokens[access] = id
        refreshTokens[refresh] = id
        return mapOf("access_token" to access, "refresh_token" to refresh)
    }

    fun login(email: String?, password: String?): Map<String, String> {
        val account = accountByEmail(email)
        if (account == null || account["password"] != password) throw HttpError(401, "The e-mail address or password is not correct", "invalid_credentials")
        if (account["email_validated"] != true) throw HttpError(403, "The e-mail address is not validated yet", "email_not_validated")
        return issueToken(account)
    }

    fun register(body: Map<String, Any?>): Map<String, Any?> {
        val errors = mutableMapOf<String, List<String>>()
        for (field in listOf("first_name", "last_name", "email", "password", "date_of_birth")) {
            if ((body[field] as? String).isNullOrBlank()) errors[field] = listOf("required")
        }
        if (((body["password"] as? String)?.trim()?.length ?: 0) < 6) errors.putIfAbsent("password", listOf("min_6"))
        if (accountByEmail(body["email"] as String?) != null) errors["email"] = listOf("taken")
        if (errors.isNotEmpty()) throw HttpError(422, "The account could not be created", "validation_failed", errors)
        val account = LinkedHashMap(body.filterKeys { it in setOf("first_name", "last_name", "email", "password", "date_of_birth", "country", "newsletter") })
        account["id"] = (accounts.maxOf { it["id"].long()!! } + 1)
        // A new account must confirm its e-mail address before it can log in
        account["email_validated"] = false
        accounts += account
        return mapOf("email" to account["email"], "email_validated" to false)
    }

    fun refresh(refreshToken: String?): Map<String, String> {
        val id = refreshToken?.let { refreshTokens.remove(it) } ?: throw HttpError(401, "The refresh token is not valid", "invalid_token")
        return issueToken(accounts.first { it["id"].long() == id })
    }

    fun changePassword(account: MutableMap<String, Any?>, current: String?, new: String?): Map<String, Any?> {
        if (account["password"] != current) throw HttpError(422, "The current password is not correct", "invalid_password", mapOf("current_password" to listOf("invalid")))
        if ((new?.trim()?.length ?: 0) < 6) throw HttpError(422, "The new password is too short", "validation_failed", mapOf("new_password" to listOf("min_6")))
        account["password"] = new
        return mapOf("changed" to true)
    }

    // Profiles, one an account and event

    fun profile(account: Map<String, Any?>, eventId: Long): MutableMap<String, Any?> = profiles.getOrPut(account["id"] to eventId) {
        linkedMapOf(
            "id" to account["id"], "email" to account["email"], "first_name" to account["first_name"],
            "last_name" to account["last_name"], "birth_date" to account["date_of_birth"], "nationality" to account["country"],
            "private_account" to false, "private_code" to null, "participant" to null, "event_settings" to null, "image_url" to null,
        )
    }

    /**
     * Applies the changes an account may make to its profile. A start number links the participant
     * that has it, unless another profile claimed it (409); a PIN code and the private switch also
     * guard following that participant.
     */
    fun updateProfile(account: Map<String, Any?>, eventId: Long, changes: Map<String, Any?>): Map<String, Any?> {
        val profile = profile(account, eventId)
        changes["start_number"]?.toString()?.let { number ->
            val participant = list("participants", eventId).firstOrNull { it["start_number"]?.toString() == number }
                ?: throw HttpError(422, "No participant has this start number", "invalid_start_number")
            val claimedBy = profiles.entries.firstOrNull { (k, v) -> k != account["id"] to eventId && v["participant"].obj()?.get("id") == participant["id"] }
            if (claimedBy != null) throw HttpError(409, "The start number is already claimed", "start_number_claimed")
            profile["participant"] = participant - "private_code"
        }
        profile.putAll(changes.filterKeys {
            it in setOf("first_name", "last_name", "birth_date", "gender", "nationality", "private_account", "private_code", "event_settings", "image_url", "setup_finished")
        })
        // The linked participant is followed under the profile's privacy and PIN code
        profile["participant"].obj()?.get("id").long()?.let { id ->
            val p = participant(id)
            p["private_code"] = profile["private_code"]
            p["profile"] = mapOf("id" to profile["id"], "first_name" to profile["first_name"], "last_name" to profile["last_name"], "private_account" to profile["private_account"])
        }
        return profile
    }

    // Push and GPS

    fun registerPushToken(client: String, token: String): Map<String, Any?> {
        pushTokens[token] = client
        return mapOf("id" to (token.hashCode().toLong() and 0xffffffffL), "token" to token)
    }

    fun addPassing(client: String, eventId: Long, passing: Map<String, Any?>): Map<String, Any?> {
        val stored = passing + ("event_id" to eventId) + ("client" to client)
        synchronized(passings) { passings += stored }
        return stored - "client"
    }
}
