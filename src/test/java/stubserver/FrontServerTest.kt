package stubserver

import com.github.kittinunf.fuel.core.Method
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import jp.jalronix.sugar.adapter.front.account.AuthenticateImpl
import jp.jalronix.sugar.adapter.front.artist.AliasResolveResult
import jp.jalronix.sugar.adapter.front.follow.CountResponse
import jp.jalronix.sugar.adapter.front.session.HttpLiveStreamingUrlImpl
import jp.jalronix.sugar.adapter.front.session.ServerSetImpl
import jp.jalronix.sugar.infrastructure.sugar.SugarTokenCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppSide.call
import stubserver.AppSide.front

/** The FRONT server through the app's HTTP stack (Fuel over HttpURLConnection, TLS trusted by the trust store). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrontServerTest {
    @Before
    fun start() {
        StubServer.start()
    }

    @Test
    fun newAccountRegistersAProfileFindsArtistsAndFollowsWithAPassword() {
        val account = AppSide.read<AuthenticateImpl>(call(Method.POST, "$front/1.0/accounts/temporary").body)
        val token = AppSide.accessToken(account.id.rawValue, account.password)
        assertEquals(account.id.rawValue, SugarTokenCodec.decodeWithoutValidate(token)["userId"])

        // no profile yet, then one with an icon (multipart, as ProfileRepositoryImpl.store sends it)
        assertEquals(403, call(Method.GET, "$front/1.0/myProfile", token).status)
        val icon = byteArrayOf(0xff.toByte(), 0xd8.toByte(), 1, 2, 3)
        val stored = AppSide.upload("$front/2.0/myProfile", listOf(
            Triple("json", "application/json", """{"name":"Yui","birthday":"2001-07-07","prefecture":"北海道","gender":"female"}""".toByteArray()),
            Triple("icon", "image/jpeg", icon)), mapOf("X-Sugar-Token" to token))
        assertTrue(AppSide.read<UnitSuccessResponse>(stored.body).success)
        val me = call(Method.GET, "$front/1.0/myProfile", token).json
        assertEquals("Yui", (me["profile"] as Map<*, *>)["name"])
        assertEquals(mapOf("birthday" to "2001-07-07", "prefecture" to "北海道", "gender" to "female"), me["additionalInfo"])
        val iconUrl = (me["profile"] as Map<*, *>)["icon"] as String
        val (_, iconResponse, _) = com.github.kittinunf.fuel.core.FuelManager.instance.get(iconUrl).response()
        assertArrayEquals(icon, iconResponse.data)

        // search with keyword and paging by offsetId
        val found = call(Method.GET, "$front/1.1/artists", token, params = listOf("keyword" to "guitar"))
        assertEquals(listOf("2"), (Json.parse(found.body) as List<*>).map { ((it as Map<*, *>)["artist"] as Map<*, *>)["id"] })
        val page = call(Method.GET, "$front/1.1/artists", token, params = listOf("offsetId" to "2"))
        assertEquals(listOf("3", "4"), (Json.parse(page.body) as List<*>).map { ((it as Map<*, *>)["artist"] as Map<*, *>)["id"] })

        // the alias of a deep link, then a follow that needs the password (401 first)
        val artist = AppSide.read<AliasResolveResult>(call(Method.GET, "$front/1.0/aliases/mio", token).body).userId
        assertEquals("1003", artist.rawValue)
        val before = AppSide.read<CountResponse>(call(Method.GET, "$front/1.0/followersCount/1003", token).body).count
        val wrong = call(Method.POST, "$front/1.0/followings", token, json = """{"userId":"1003","password":"nope"}""")
        assertEquals(401, wrong.status)
        val followed = call(Method.POST, "$front/1.0/followings", token, json = """{"userId":"1003","password":"sakura"}""").json
        assertEquals("1003", followed["userId"])
        val participant = SugarTokenCodec.decodeWithoutValidate(followed["token"] as String)
        assertEquals(account.id.rawValue, participant["userId"])
        assertEquals("Yui", participant["userName"])
        assertTrue(participant.getValue("rand").toDouble() in 0.0..360.0)
        assertEquals(before + 1, AppSide.read<CountResponse>(call(Method.GET, "$front/1.0/followersCount/1003", token).body).count)
        assertEquals(followed["token"], call(Method.GET, "$front/1.0/followingIds/1003", token).json["token"])

        // the follow-only session opens now; its server set and HLS URLs read into the app's classes
        val session = call(Method.GET, "$front/1.1/sessions/5003", token)
        assertEquals(200, session.status)
        val serverSet = AppSide.moshi.adapter(ServerSetImpl::class.java).fromJsonValue(session.json["serverSet"])!!
        assertEquals("${StubServer.hostPort}/room", serverSet.roomServerLocation)
        val hls = AppSide.moshi.adapter(HttpLiveStreamingUrlImpl::class.java).fromJsonValue(session.json["hls"])!!
        assertEquals("${StubServer.baseUrl}/hls/5003/playlist.m3u8", hls.defaultLayout)
    }

    @Test
    fun sessionRulesAndAnExpiredTokenRefreshedAndRetriedOnce() {
        val (userId, token) = AppSide.newAccount()
        assertEquals(404, call(Method.GET, "$front/1.1/sessions/9999", token).status)
        assertEquals("sessionNotOnline", call(Method.GET, "$front/1.1/sessions/5006", token).code)
        assertEquals(403, call(Method.GET, "$front/1.1/sessions/5002", token).status)
        assertEquals(200, call(Method.GET, "$front/1.1/sessions/5001", token).status)

        // 412: the app clears its caches, gets a new token (F2) and sends the call once more
        StubServer.control.expireFrontTokens(userId)
        val expired = call(Method.GET, "$front/1.0/followingIds", token)
        assertEquals(412, expired.status)
        assertEquals("tokenExpired", expired.code)
        val password = StubServer.state.accounts.getValue(userId).password
        val retried = call(Method.GET, "$front/1.0/followingIds", AppSide.accessToken(userId, password))
        assertEquals(200, retried.status)
        assertEquals("[]", retried.body)

        // 423 for a banned account, on its calls and on F2; 403 on F2 for a wrong password (the app then makes a new account)
        val fresh = AppSide.accessToken(userId, password)
        StubServer.control.ban(userId)
        assertEquals(423, call(Method.GET, "$front/1.0/topContents", fresh).status)
        assertEquals(423, call(Method.POST, "$front/1.0/accessToken", json = """{"id":"$userId","password":"$password"}""").status)
        assertEquals(403, call(Method.POST, "$front/1.0/accessToken", json = """{"id":"$userId","password":"x"}""").status)
    }
}
