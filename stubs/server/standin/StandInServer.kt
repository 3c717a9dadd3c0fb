// Stand-in for the event platform's HTTP API (events, participants, rankings, articles, profiles,
// settings, push tokens, GPS passings) and for the Sport-ID account API, which can't be had here.
// A MockWebServer on 127.0.0.1 with a dispatcher of our own: it answers from the data files in
// stubs/data and keeps what the app sends (follows, favourites, accounts, tokens, profiles, uploads)
// in memory for as long as it runs.
package standin

import java.io.File
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandInServer(dataDir: File = defaultDataDir()) {
    private val server = MockWebServer()
    val store = StandInStore(dataDir)

    /** The base URL the app is pointed at (ends with a slash). */
    val baseUrl: String get() = server.url("/").toString()

    /** Every request seen, in order, e.g. to tell what the app sent. */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    fun start(port: Int = 0): StandInServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                return try {
                    store.outage?.let { retryAfter ->
                        // The service is switched off (circuit breaker), with the seconds to wait when known
                        throw HttpError(503, "The service is temporarily unavailable", "circuit_breaker",
                            retryAfter.takeIf { it > 0 }?.let { mapOf("retry_after" to listOf(it.toString())) })
                    }
                    Routes(store, request).answer()
                } catch (e: HttpError) {
                    e.response()
                } catch (e: Exception) {
                    HttpError(500, e.toString()).response()
                }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() = server.shutdown()

    companion object {
        fun defaultDataDir() = File(System.getProperty("standin.data", "stubs/data"))

        /** Runs the stand-in until the process is stopped: `StandInServer.main(port)`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val s = StandInServer().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in server at ${s.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

class HttpError(val code: Int, message: String, val errorCode: String? = null, val errors: Map<String, List<String>>? = null) :
    Exception(message) {
    fun response(): MockResponse = json(code, mapOf("message" to message, "error_code" to errorCode, "errors" to errors))
}

internal fun json(code: Int, body: Any?): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(Json.write(body))

/** One request: picks the handler by method and path. */
private class Routes(val store: StandInStore, val request: RecordedRequest) {
    val url: HttpUrl = request.requestUrl!!
    val path = url.pathSegments.filter { it.isNotEmpty() }
    val method = request.method!!
    val body: Map<String, Any?> by lazy {
        val text = request.body.readUtf8()
        @Suppress("UNCHECKED_CAST")
        if (text.isBlank()) emptyMap() else (Json.read(text) as? Map<String, Any?> ?: emptyMap())
    }

    /** The account behind the bearer token, or null when none is sent. Unknown tokens are refused. */
    val account: MutableMap<String, Any?>? by lazy {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim() ?: return@lazy null
        store.accountForToken(token) ?: throw HttpError(401, "The access token is not valid", "invalid_token")
    }

    /** Who follow and favourite state belongs to: the account, else the device's unique identifier. */
    val client: String get() = account?.let { "account:${it["id"]}" } ?: "device:${request.getHeader("X-Unique-Identifier") ?: "anonymous"}"

    fun requireAccount() = account ?: throw HttpError(401, "Log in first", "unauthenticated")

    fun match(m: String, vararg pattern: String): List<String>? {
        if (m != method || pattern.size != path.size) return null
        val ids = mutableListOf<String>()
        pattern.forEachIndexed { i, p ->
            when {
                p == "*" -> ids += path[i]
                p != path[i] -> return null
            }
        }
        return ids
    }

    fun query(name: String) = url.queryParameter(name)?.takeIf { it.isNotEmpty() }

    fun answer(): MockResponse {
        match("GET", "events")?.let { return ok(paged(store.searchEvents(query("search"), query("sport"), query("country"), query("state")).map(store::eventFor.partial(client)))) }
        match("GET", "events", "overview")?.let { return ok(store.overview(client)) }
        match("GET", "events", "favourites")?.let { return ok(paged(store.favourites(client).map(store::eventFor.partial(client)))) }
        match("GET", "events", "*")?.let { (id) -> return ok(store.eventFor(client, store.event(id.toLong()))) }
        match("POST", "events", "*", "favourite")?.let { (id) -> return ok(store.setFavourite(client, id.toLong(), true)) }
        match("DELETE", "events", "*", "favourite")?.let { (id) -> return ok(store.setFavourite(client, id.toLong(), false)) }
        match("GET", "events", "*", "participants")?.let { (id) ->
            val search = query("search")
            if (search != null && search.trim().length < 3) throw HttpError(422, "Search needs at least 3 characters", "search_too_short")
            return ok(paged(store.participants(id.toLong(), search, query("race_id")?.toLong()).map(store::participantFor.partial(client))))
        }
        match("GET", "events", "*", "followed")?.let { (id) -> return ok(store.followed(client, id.toLong()).map(store::participantFor.partial(client))) }
        match("GET", "events", "*", "articles")?.let { (id) -> return ok(paged(store.list("articles", id.toLong()))) }
        match("GET", "events", "*", "shortcuts")?.let { (id) -> return ok(store.list("shortcuts", id.toLong())) }
        match("GET", "events", "*", "sponsors")?.let { (id) -> return ok(store.list("sponsors", id.toLong())) }
        match("GET", "events", "*", "pois")?.let { (id) -> return ok(store.list("pois", id.toLong())) }
        match("GET", "articles", "*")?.let { (id) -> return ok(store.byId("articles", id.toLong())) }
        match("GET", "events", "*", "contact")?.let { (id) -> return ok(store.event(id.toLong())["contact"] ?: throw HttpError(404, "No contact details")) }
        match("GET", "races", "*", "timetable")?.let { (id) -> return ok(store.timetable(id.toLong())) }
        match("GET", "events", "*", "timeline")?.let { (id) -> return ok(store.timeline(id.toLong(), query("page")?.toInt() ?: 1)) }
        match("GET", "shortcuts", "*")?.let { (id) -> return ok(store.byId("shortcuts", id.toLong())) }
        match("GET", "events", "*", "notifications")?.let { (id) ->
            return ok(paged(store.list("notifications", id.toLong()).sortedByDescending { it["date"] as String }))
        }
        match("GET", "participants", "*")?.let { (id) -> return ok(store.participantFor(client, store.participant(id.toLong()))) }
        match("POST", "participants", "*", "follow")?.let { (id) -> return ok(store.follow(client, id.toLong(), true, body["pin_code"] as String?)) }
        match("DELETE", "participants", "*", "follow")?.let { (id) -> return ok(store.follow(client, id.toLong(), false, null)) }
        match("GET", "races", "*", "rankings")?.let { (id) -> return ok(store.rankings(id.toLong())) }
        match("GET", "rankings", "*", "results")?.let { (id) ->
            return ok(paged(store.rankingResults(id.toLong(), query("gender"), query("search"), query("favourites") == "true", client)))
        }
        match("GET", "events", "*", "settings")?.let { (id) -> return ok(store.settings[client to id.toLong()] ?: throw HttpError(404, "No settings")) }
        match("PUT", "events", "*", "settings")?.let { (id) -> store.settings[client to id.toLong()] = body; return ok(body) }
        match("POST", "push-tokens")?.let {
            val token = body["token"] as? String ?: throw HttpError(422, "The token is required", errors = mapOf("token" to listOf("required")))
            return ok(store.registerPushToken(client, token))
        }
        match("DELETE", "push-tokens", "*")?.let { (token) -> return ok(mapOf("deleted" to (store.pushTokens.remove(token) != null))) }
        match("POST", "notifications", "push-event")?.let { store.pushEvents += client to (body["event_id"] as Number).toLong(); return ok(body) }
        match("POST", "events", "*", "gps", "passings")?.let { (id) -> return ok(store.addPassing(client, id.toLong(), body)) }
        match("DELETE", "events", "*", "gps", "live-broadcast")?.let { (id) -> store.liveBroadcasts.remove(client to id.toLong()); return ok(mapOf("enabled" to false)) }
        match("POST", "events", "*", "gps", "live-broadcast")?.let { (id) -> store.liveBroadcasts += client to id.toLong(); return ok(mapOf("enabled" to true)) }
        match("GET", "profile")?.let { return ok(store.globalProfile(requireAccount(), client)) }
        match("PUT", "profile")?.let { return ok(store.updateGlobalProfile(requireAccount(), client, body)) }
        match("GET", "events", "*", "profile")?.let { (id) -> return ok(store.profile(requireAccount(), id.toLong()) + store.followCounts(requireAccount(), client)) }
        match("PUT", "events", "*", "profile")?.let { (id) -> return ok(store.updateProfile(requireAccount(), id.toLong(), body)) }
        match("DELETE", "events", "*", "profile")?.let { (id) -> store.profiles.remove(requireAccount()["id"] to id.toLong()); return ok(mapOf("deleted" to true)) }
        match("PUT", "events", "*", "profile", "settings")?.let { (id) -> return ok(store.updateProfile(requireAccount(), id.toLong(), mapOf("event_settings" to body))) }
        match("PUT", "events", "*", "profile", "pin-code")?.let { (id) ->
            val pin = body["pin_code"] as? String
            if (pin == null || !pin.matches(Regex("\\d{4}"))) throw HttpError(422, "The PIN code must be 4 digits", "invalid_pin_code")
            return ok(store.updateProfile(requireAccount(), id.toLong(), mapOf("private_code" to pin)))
        }
        match("POST", "events", "*", "profile", "image")?.let { (id) ->
            val acc = requireAccount()
            val key = "profile-${acc["id"]}-$id-${UUID.randomUUID()}"
            store.uploads[key] = request.body.readByteArray()
            return ok(store.updateProfile(acc, id.toLong(), mapOf("image_url" to "${url.newBuilder().encodedPath("/uploads/$key").query(null).build()}")))
        }
        match("POST", "events", "*", "profile", "selfies")?.let { (id) ->
            val acc = requireAccount()
            val key = "selfie-${acc["id"]}-$id-${UUID.randomUUID()}"
            store.uploads[key] = request.body.readByteArray()
            val imageUrl = "${url.newBuilder().encodedPath("/uploads/$key").query(null).build()}"
            // A shared selfie joins the event's timeline
            store.addSelfie(acc, id.toLong(), imageUrl)
            return ok(mapOf("image_url" to imageUrl))
        }
        match("GET", "images", "*")?.let { (name) ->
            val file = java.io.File(store.dir, "images/$name").takeIf { it.isFile } ?: throw HttpError(404, "No such image")
            return MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(file.readBytes()))
        }
        match("GET", "uploads", "*")?.let { (key) ->
            val bytes = store.uploads[key] ?: throw HttpError(404, "No such upload")
            return MockResponse().setHeader("Content-Type", "image/jpeg").setBody(okio.Buffer().write(bytes))
        }
        match("POST", "auth", "login")?.let { return ok(store.login(body["email"] as String?, body["password"] as String?)) }
        match("POST", "auth", "register")?.let { return json(201, store.register(body)) }
        match("POST", "auth", "refresh")?.let { return ok(store.refresh(body["refresh_token"] as String?)) }
        match("POST", "auth", "forgot-password")?.let {
            val email = body["email"] as String?
            if (store.accountByEmail(email) != null) store.passwordResets += email!!
            // The same answer whether or not an account exists, so addresses can't be probed
            return ok(mapOf("sent" to true))
        }
        match("POST", "auth", "resend-validation")?.let {
            val email = body["email"] as String?
            // Only an account that still has to confirm its address gets another mail
            if (store.accountByEmail(email)?.get("email_validated") == false) store.validationMails += email!!
            return ok(mapOf("sent" to true))
        }
        match("PUT", "account", "password")?.let { return ok(store.changePassword(requireAccount(), body["current_password"] as String?, body["new_password"] as String?)) }
        match("POST", "account", "image")?.let {
            val acc = requireAccount()
            store.uploads["account-${acc["id"]}"] = request.body.readByteArray()
            // The picture changes the account's claims, so a fresh access token comes back
            val token = store.issueToken(acc)
            return ok(mapOf("image" to "uploads/account-${acc["id"]}")).setHeader("X-SPORT-ID", token["access_token"]!!)
        }
        match("POST", "locations", "*", "image")?.let { (id) ->
            requireAccount()
            store.uploads["location-$id"] = request.body.readByteArray()
            return ok(mapOf("image" to "uploads/location-$id"))
        }
        throw HttpError(404, "No route for $method ${url.encodedPath}")
    }

    fun ok(body: Any?) = json(200, local(body))

    /** The data files name their images by path on this server ("/images/x.png"); answers carry full URLs. */
    fun local(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.mapValues { local(it.value) }
        is List<*> -> value.map(::local)
        is String -> if (value.startsWith("/images/")) url.resolve(value).toString() else value
        else -> value
    }

    /** One page of [items]: ?page= (from 1) and ?perPage=, with the links to the pages beside it. */
    fun paged(items: List<Any?>): Map<String, Any?> {
        val perPage = query("per_page")?.toInt() ?: 20
        val page = query("page")?.toInt()?.coerceAtLeast(1) ?: 1
        val last = maxOf(1, (items.size + perPage - 1) / perPage)
        fun link(p: Int) = url.newBuilder().setQueryParameter("page", p.toString()).build().toString()
        return mapOf(
            "data" to items.drop((page - 1) * perPage).take(perPage),
            "pagination" to mapOf(
                "current_page" to page, "per_page" to perPage, "total" to items.size, "last_page" to last,
                "links" to mapOf("first" to link(1), "last" to link(last), "next" to (if (page < last) link(page + 1) else null), "prev" to (if (page > 1) link(page - 1) else null)),
            ),
        )
    }
}

private fun <A, B, R> ((A, B) -> R).partial(a: A): (B) -> R = { b -> this(a, b) }
