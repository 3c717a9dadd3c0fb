/*
 * Checks account, event and participant rules through the repositories against the in-process
 * server, with no activity. Each test calls repository methods in runBlocking and checks the
 * Status, the HTTP status code or the data returned. start() builds the network setup before each
 * test, pointing the API at the server, and stop() shuts the server down after it. The token field
 * is shared: logIn stores the access token, and the OkHttp client reads it through a lambda on
 * every request. Later calls in the same test therefore go out logged in.
 */
package repository

import android.app.Application
import app.network.ApiClient
import app.network.ApiConfig
import app.network.ApiMoshi
import app.network.EventApi
import app.network.ParticipantsApi
import app.network.ProfileApi
import app.network.SportIdApi
import app.repository.SportIdRepository
import kotlinx.coroutines.runBlocking
import l4.NetworkErrors
import nl.quanoro.country_data.WorldInitializer
import nu.veldezo.shared.data.network.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import standin.StandInServer

/** The rules the account, search and follow jobs rest on, through the repositories and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRulesTest {
    private lateinit var server: StandInServer
    private lateinit var retrofit: Retrofit
    /**
     * Null until logIn runs; read through a lambda, so it can change after the Retrofit instance
     * is built.
     */
    private var token: String? = null

    @Before
    fun start() {
        server = StandInServer().start()
        ApiConfig.baseUrl = server.baseUrl
        // As at the app's start: the country list that events name their country from
        WorldInitializer().create(RuntimeEnvironment.getApplication())
        val moshi = ApiMoshi.create()
        NetworkErrors.moshi = moshi
        // The token and device id are lambdas, so each request reads the current token;
        // "test-device" is a fixed device id.
        retrofit = ApiClient.retrofit(ApiClient.okHttp(null, { token }, { "test-device" }), moshi)
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Getters build a new repository on each access; the follow test keeps one in a local so its
     * state carries across calls.
     */
    private val accounts get() = SportIdRepository(retrofit.create(SportIdApi::class.java))
    /**
     * The trailing lambda always returns 1201L.
     */
    private val participants get() = ParticipantsRepository(retrofit.create(ParticipantsApi::class.java)) { 1201L }

    private fun logIn(email: String = "anna@example.org", password: String = "secret12") = runBlocking {
        token = accounts.login(email, password).data!!.accessToken
    }

    @Test
    fun loginIsRefusedWithAWrongPassword() = runBlocking {
        val refused = accounts.login("anna@example.org", "wrong-password")
        assertEquals(Status.ERROR, refused.status)
        assertEquals(401, refused.error!!.statusCode)
        assertEquals(Status.SUCCESS, accounts.login("Anna@example.org ", "secret12").status)
    }

    @Test
    fun aNewAccountLogsInOnlyAfterConfirmingItsAddress() = runBlocking {
        assertEquals(Status.SUCCESS, accounts.register("Sam", "Vos", "sam@example.org", "secret99", "1990-01-02", "nl", false).status)
        // The same address twice gives 422. Logging in before confirming gives 403, not the 401 of
        // a wrong password, so the two cases stay distinct.
        assertEquals(422, accounts.register("Sam", "Vos", "sam@example.org", "secret99", "1990-01-02", "nl", false).error!!.statusCode)
        assertEquals(403, accounts.login("sam@example.org", "secret99").error!!.statusCode)
    }

    @Test
    fun aPasswordChangeTakesTheCurrentPassword() = runBlocking {
        logIn()
        assertEquals(422, accounts.changePassword("not-it", "newsecret1").error!!.statusCode)
        assertEquals(Status.SUCCESS, accounts.changePassword("secret12", "newsecret1").status)
        // After the change the old password is refused with 401 and the new one works.
        assertEquals(401, accounts.login("anna@example.org", "secret12").error!!.statusCode)
        assertEquals(Status.SUCCESS, accounts.login("anna@example.org", "newsecret1").status)
    }

    @Test
    fun favouriteToggles() = runBlocking {
        val events = EventRepository(retrofit.create(EventApi::class.java))
        val event = events.fetchEvent(1201).data!!
        assertFalse(event.isFavourite)
        // toggleFavourite returns the saved event, which is passed to the next toggle to flip it
        // back.
        val saved = events.toggleFavourite(event).data!!
        assertTrue(saved.isFavourite)
        assertEquals(listOf(1201L), events.getFavouriteEvents().data!!.data.map { it.id })
        assertFalse(events.toggleFavourite(saved).data!!.isFavourite)
    }

    @Test
    fun eventSearchTakesThreeCharactersAndFilters() = runBlocking {
        val events = EventRepository(retrofit.create(EventApi::class.java))
        // Two characters give 422. The search ignores case ("hart" finds 1201), "be" as country
        // finds 1203, and no filter counts all three events.
        assertEquals(422, events.searchEvents(search = "Ha").error!!.statusCode)
        assertEquals(listOf(1201L), events.searchEvents(search = "hart").data!!.data.map { it.id })
        assertEquals(listOf(1203L), events.searchEvents(country = "be").data!!.data.map { it.id })
        assertEquals(3, events.searchEvents().data!!.pagination!!.total)
    }

    @Test
    fun participantSearchTakesThreeCharacters() = runBlocking {
        assertEquals(422, participants.searchParticipants(search = "An").error!!.statusCode)
        val found = participants.searchParticipants(search = "anna").data!!
        assertEquals(listOf("Anna de Vries"), found.data.map { it.name })
        assertEquals(2, participants.searchParticipants(raceId = 302).data!!.data.size)
    }

    @Test
    fun followTogglesAndShowsInTheFollowedList() = runBlocking {
        val repository = participants
        val anna = repository.fetchParticipant(5001).data!!
        assertFalse(anna.followed)
        val followed = repository.toggleFollow(anna).data!!
        assertTrue(followed.followed)
        // The followed list's state changes through the main looper, so the looper is idled before
        // its value is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(5001L), repository.getParticipantsState().value!!.map { it.id })
        assertFalse(repository.toggleFollow(followed).data!!.followed)
        // refreshFollowed fetches the list again from the server; after the unfollow it is empty.
        assertEquals(0, repository.refreshFollowed().data!!.size)
    }

    @Test
    fun aPrivateParticipantIsFollowedWithItsPinCode() = runBlocking {
        // Following private participant 5003 with a wrong PIN is refused with 403; its own PIN,
        // 4321, follows it.
        assertEquals(403, participants.follow(5003, "0000").error!!.statusCode)
        assertTrue(participants.follow(5003, "4321").data!!.followed)
    }

    @Test
    fun aProfilePinCodeHasFourDigits() = runBlocking {
        logIn()
        // The two lambdas give 1201L and whether a token is held, so after logIn the profile is
        // read as logged in.
        val profiles = ProfileRepository(retrofit.create(ProfileApi::class.java), { 1201L }, { token != null })
        assertEquals("Anna", profiles.getProfile()!!.firstName)
        // "12" is refused with 422; four digits are stored and come back as privateCode.
        assertEquals(422, profiles.updatePinCode("12").error!!.statusCode)
        assertEquals("1234", profiles.updatePinCode("1234").data!!.privateCode)
    }
}
