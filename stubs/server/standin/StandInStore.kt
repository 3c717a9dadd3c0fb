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

class StandInStore(val dir: File) {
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
    /** The addresses a validation mail was sent to again. */
    val validationMails = mutableListOf<String>()
    /** While set, the service is switched off (circuit breaker): the seconds until it returns, 0 when unknown. */
    @Volatile var outage: Long? = null

    fun list(name: String, eventId: Long) = table(name).filter { it["event_id"].long() == eventId }
    fun byId(name: String, id: Long) = table(name).firstOrNull { it["id"].long() == id } ?: throw HttpError(404, "Not found")

    // Timeline

    /**
     * The timeline of an event: a countdown while the event has not started and the participant
     * figures as header rows, the event's shortcuts, and one page (10) of updates built from its
     * articles and shared selfies (newest first), with its sponsors after the first page's updates.
     */
    fun timeline(eventId: Long, page: Int): Map<String, Any?> {
        val event = event(eventId)
        val start = event["start_time"] as String?
        val header = mutableListOf<Map<String, Any?>>()
        if (start != null && java.time.ZonedDateTime.parse(start).isAfter(java.time.ZonedDateTime.now())) {
            header += mapOf("type" to "counter", "title" to event["name"], "date_time" to start)
        }
        val participants = table("participants").filter { it["event_id"].long() == eventId }
        header += mapOf(
            "type" to "statistics", "title" to null,
            "items" to listOf(
                mapOf("value" to participants.size, "label" to "Participants"),
                mapOf("value" to participants.count { it["state"] == "during" || it["state"] == "finished" }, "label" to "Started"),
                mapOf("value" to participants.count { it["state"] == "finished" }, "label" to "Finished"),
            ),
        )
        val perPage = 10
        val articles = list("articles", eventId).filter { it["date"] != null }.map { a ->
            mapOf("type" to a["type"], "id" to a["id"], "title" to a["title"], "subtitle" to a["body"], "image" to a["image"],
                "date" to a["date"], "article_id" to a["id"])
        } + list("selfies", eventId).map { s ->
            mapOf("type" to "selfie", "id" to s["id"], "image" to s["image"], "date" to s["date"],
                "participant" to s["participant_id"].long()?.let { participant(it) - "private_code" })
        }
        val updates = articles.sortedByDescending { it["date"] as String }.drop((page - 1) * perPage).take(perPage)
            .toMutableList<Map<String, Any?>>()
        if (page == 1) {
            val sponsors = list("sponsors", eventId).flatMap { (it["sponsors"] as? List<*>).orEmpty() }
            if (sponsors.isNotEmpty()) updates += mapOf("type" to "sponsors", "id" to eventId, "sponsors" to sponsors)
        }
        return mapOf(
            "header" to header,
            "shortcuts" to list("shortcuts", eventId).map { it + mapOf("icon" to it["icon"], "subtitle" to it["subtitle"]) },
            "updates" to updates,
            "page" to page,
            "hasMore" to (articles.size > page * perPage),
        )
    }

    /**
     * The timetable of a race: for each timing loop the time the field is expected there, from the
     * race's start at the average speed of its sport (running 10 km/h, cycling 25 km/h, else 15).
     */
    fun timetable(raceId: Long): List<Map<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        val race = table("events").flatMap { (it["races"] as? List<Map<String, Any?>>).orEmpty() }
            .firstOrNull { it["id"].long() == raceId } ?: throw HttpError(404, "Not found")
        val start = java.time.ZonedDateTime.parse(race["start_time"] as String)
        val metersPerSecond = when (race["sport"]) { "running" -> 10.0; "cycling" -> 25.0; else -> 15.0 } / 3.6
        @Suppress("UNCHECKED_CAST")
        val loops = (race["timing_loops"] as? List<Map<String, Any?>>).orEmpty()
        return loops.map { loop ->
            val meters = (loop["distance"] as? Number)?.toDouble() ?: 0.0
            mapOf(
                "icon" to when (loop["type"]) { "start" -> "start"; "finish" -> "finish"; else -> null },
                "time" to start.plusSeconds((meters / metersPerSecond).toLong()).toString(),
                "title" to loop["name"],
                "subtitle" to "%.1f km".format(java.util.Locale.ROOT, meters / 1000.0),
            )
        }
    }

    // Events

    fun event(id: Long) = byId("events", id)

    /** Name search (3+ characters, any case) and exact filters; soonest first. */
    fun searchEvents(search: String?, sport: String?, country: String?, state: String?): List<Map<String, Any?>> {
        if (search != null && search.trim().length < 3) throw HttpError(422, "Search needs at least 3 characters", "search_too_short")
        return table("events").filter { e ->
            (search == null || (e["name"] as String).contains(search.trim(), ignoreCase = true)) &&
                (sport == null || (e["sports"] as? List<*>)?.contains(sport) == true) &&
                (country == null || (e["country"] as String?).equals(country, ignoreCase = true)) &&
                (state == null || e["state"] == state)
        }.sortedBy { it["start_time"] as String }
    }

    /**
     * The events overview: events per sport and per country, and the first [perGroup] events of
     * each date group (today, upcoming, finished) with the group's total.
     */
    fun overview(client: String, perGroup: Int = 10): Map<String, Any?> {
        val events = table("events").sortedBy { it["start_time"] as String }
        val today = java.time.LocalDate.now()
        fun dayOf(e: Map<String, Any?>) = (e["start_time"] as String?)?.let { java.time.ZonedDateTime.parse(it).toLocalDate() }
        val groups = linkedMapOf(
            "today" to events.filter { dayOf(it) == today || it["state"] == "during" },
            "upcoming" to events.filter { dayOf(it)?.isAfter(today) == true && it["state"] != "during" },
            "finished" to events.filter { dayOf(it)?.isBefore(today) == true && it["state"] != "during" }.reversed(),
        )
        return mapOf(
            "sports" to events.flatMap { (it["sports"] as? List<*>).orEmpty() }.groupingBy { it }.eachCount()
                .map { (sport, count) -> mapOf("sport" to sport, "count" to count) },
            "categories" to groups.filterValues { it.isNotEmpty() }.map { (category, list) ->
                mapOf("category" to category, "events" to list.take(perGroup).map { eventFor(client, it) }, "total" to list.size)
            },
            "countries" to events.groupingBy { it["country"] }.eachCount()
                .map { (country, count) -> mapOf("country" to country, "count" to count) },
        )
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
            // The place in this ranking is the result's rank; "position" stays the participant's own places
            .mapIndexed { i, p -> participantFor(client, p) + ("result" to (p["result"].obj()!! + ("rank" to i + 1))) }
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
        return mapOf("email" to account["email"], "email_validated" to false) + issueToken(account)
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
            // The device the account times its races with (a chip, or the phone's GPS)
            "transponder_device_type" to account["transponder_device_type"],
        )
    }

    /** How many participants the account follows, and how many others follow a participant its profiles link. */
    fun followCounts(account: Map<String, Any?>, client: String): Map<String, Int> {
        val linked = profiles.filterKeys { it.first == account["id"] }.values.mapNotNull { it["participant"].obj()?.get("id").long() }
        return mapOf("following_count" to (follows[client]?.size ?: 0), "followers_count" to follows.count { (who, ids) -> who != client && ids.any { it in linked } })
    }

    /** The account's profile outside any event: its own details and follow counts. */
    fun globalProfile(account: Map<String, Any?>, client: String): Map<String, Any?> = linkedMapOf(
        "id" to account["id"], "email" to account["email"], "first_name" to account["first_name"], "last_name" to account["last_name"],
        "birth_date" to account["date_of_birth"], "nationality" to account["country"],
    ) + followCounts(account, client)

    /** Changes the account's own details (names, e-mail address, date of birth, nationality) from a global profile. */
    fun updateGlobalProfile(account: MutableMap<String, Any?>, client: String, changes: Map<String, Any?>): Map<String, Any?> {
        (changes["email"] as? String)?.takeIf { it != account["email"] && accountByEmail(it) != null }?.let { throw HttpError(422, "This e-mail address is taken", "email_taken") }
        mapOf("first_name" to "first_name", "last_name" to "last_name", "email" to "email", "birth_date" to "date_of_birth", "nationality" to "country")
            .forEach { (from, to) -> if (changes[from] != null) account[to] = changes[from] }
        return globalProfile(account, client)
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
            profile["event_settings"] = (profile["event_settings"].obj() ?: emptyMap()) + ("start_number" to number)
        }
        // An explicit null unlinks the start number and its participant
        if (changes.containsKey("start_number") && changes["start_number"] == null) {
            profile["participant"] = null
            profile["event_settings"] = profile["event_settings"].obj()?.let { it + ("start_number" to null) }
        }
        // A new e-mail address is the account's as well, so that the account logs in with it
        (changes["email"] as? String)?.takeIf { it != account["email"] }?.let { email ->
            if (accountByEmail(email) != null) throw HttpError(422, "This e-mail address is taken", "email_taken")
            @Suppress("UNCHECKED_CAST")
            (account as? MutableMap<String, Any?>)?.put("email", email)
        }
        profile.putAll(changes.filterKeys {
            it in setOf("first_name", "last_name", "email", "birth_date", "gender", "nationality", "private_account", "private_code", "event_settings", "image_url", "setup_finished")
        })
        // The linked participant is followed under the profile's privacy and PIN code
        profile["participant"].obj()?.get("id").long()?.let { id ->
            val p = participant(id)
            p["private_code"] = profile["private_code"]
            p["profile"] = mapOf("id" to profile["id"], "first_name" to profile["first_name"], "last_name" to profile["last_name"], "private_account" to profile["private_account"])
        }
        return profile
    }

    /** A selfie an account shared: it joins the event's timeline, with the profile's participant. */
    fun addSelfie(account: Map<String, Any?>, eventId: Long, imageUrl: String) {
        val selfies = table("selfies")
        synchronized(selfies) {
            selfies += mutableMapOf("id" to (selfies.maxOfOrNull { it["id"].long()!! } ?: 900) + 1, "event_id" to eventId, "image" to imageUrl,
                "date" to java.time.OffsetDateTime.now().toString(), "participant_id" to profile(account, eventId)["participant"].obj()?.get("id"))
        }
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
