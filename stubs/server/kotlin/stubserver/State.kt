// Stand-in for the app's servers (FRONT, PURCHASE, SUBSCRIPTION, ROOM/COMM, HLS, tracking, RSS, speed test):
// the replacement server's state, kept in memory and seeded from stubserver/seed.json, and the tokens it signs.
package stubserver

import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Profile(var name: String, var icon: String?, var birthday: String?, var prefecture: String?, var gender: String?)

class Account(val id: String, var password: String) {
    var profile: Profile? = null
    var banned = false
    var coin = 0
    var candy = 0
    val socialSubjects = mutableSetOf<String>()
    /** Front tokens issued before this time (epoch ms) count as expired (412). */
    var tokensValidFrom = 0L
    val notificationTokens = mutableSetOf<String>()
    var iconUploads = 0
}

class Artist(
    val userId: String, val artistId: String, val text: String, val birthday: String?, val wager: Boolean,
    val followPassword: String?, val alias: String?, val enablePremiumFollow: Boolean, val followerBase: Int,
)

class Follow(val followId: Long, val userId: String, val artistUserId: String, val rand: Double) {
    /** Epoch seconds until which this follow is premium; the subscription token it took. */
    var premiumUntil: Long? = null
    var subscriptionToken: String? = null
}

class Session(
    val id: String, val owner: String, var state: String, val title: String, val wagered: Boolean, val isPremium: Boolean,
    val requireFollowPassword: Boolean, var start: Long, var end: Long?, var scheduled: Long?,
) {
    /** The state of the live session that the ROOM/COMM servers push (see SessionServers). */
    val live = LiveState()
}

class LiveState {
    val lane = mutableListOf<String>()
    val collaborators = linkedMapOf<String, Int>()
    var nextCollaborationId = 1
    var selected: String? = null
    var tierThresholds: List<Int> = emptyList()
    var heartSum = 0L
    var information: String? = null
    var nextRotation: Long? = null
    /** The last command timestamp (epoch s); each new command gets a later whole second. */
    var lastTimestamp = 0L
    val thumbnails = linkedMapOf<String, String>()
    /** Watch tracking: user id -> last time (epoch ms). */
    val watchers = linkedMapOf<String, Long>()
}

class CoinPurchase(val purchaseToken: String, val userId: String, val productId: String, val coins: Int, val priceMicros: Long,
                   val currency: String, val time: Long)

class Subscription(val userId: String, val productId: String, val expire: Long, val tokens: List<String>,
                   val purchaseTokens: Set<String>)

class Announcement(val guid: String, val title: String, val link: String, val published: Long)

class FacebookUser(val id: String, val name: String)

class CoinMenuItem(val productIdTemplate: String, val amount: Int)
class CandyMenuItem(val id: String, val price: Int, val amount: Int)

/** Everything the servers know. Every access holds the monitor of this object. */
class State(seed: Map<String, Any?>, val baseUrl: String) {
    val packageName = seed.str("packageName") ?: "jp.jalronix.sugar"
    private val secret = (seed.str("signingSecret") ?: "stub").toByteArray()
    var frontTokenLifetimeMillis = (seed.num("frontTokenLifetimeSeconds") ?: 3600).toLong() * 1000
    val pageSize = (seed.num("pageSize") ?: 20).toInt()
    val heartRoundSize = (seed.num("heartRoundSize") ?: 100).toLong()
    val pingIntervalSeconds = (seed.num("pingIntervalSeconds") ?: 10).toLong()
    val downloadTestBytes = (seed.num("downloadTestBytes") ?: 1_000_000).toInt()
    val subscriptionProducts = seed.list("subscriptionProducts").map { it as String }
    val subscriptionDays = (seed.num("subscriptionDays") ?: 30).toLong()

    val accounts = linkedMapOf<String, Account>()
    val artists = linkedMapOf<String, Artist>()
    val follows = mutableListOf<Follow>()
    val sessions = linkedMapOf<String, Session>()
    val coinMenu = seed.list("coinMenu").map { it.map() }.map { CoinMenuItem(it.str("productIdTemplate")!!, it.num("amount")!!.toInt()) }
    val candyMenu = seed.list("candyMenu").map { it.map() }.map { CandyMenuItem(it.str("id")!!, it.num("price")!!.toInt(), it.num("amount")!!.toInt()) }
    val coinPurchases = mutableListOf<CoinPurchase>()
    val subscriptions = linkedMapOf<String, Subscription>()
    /** Wagered candy: (investor, target artist user id) -> amount. */
    val wagers = linkedMapOf<Pair<String, String>, Int>()
    val articles = seed.list("articles").map { it.map() }.map { it.str("id")!! to baseUrl + it.str("path")!! }
    val announcements = mutableListOf<Announcement>()
    /** Facebook's users by name, and the access tokens handed out to them (FacebookApi). */
    val facebookUsers = linkedMapOf<String, FacebookUser>()
    val facebookTokens = linkedMapOf<String, FacebookUser>()
    /** Uploaded profile icons, by the path they are served at. */
    val uploads = linkedMapOf<String, ByteArray>()

    private val random = SecureRandom()
    private var nextUserId = 3001L
    private var nextFollowId = 1L
    var nextChatId = 1L

    init {
        val now = nowSeconds()
        seed.list("artists").map { it.map() }.forEach { a ->
            val userId = a.str("userId")!!
            accounts[userId] = Account(userId, randomSecret()).apply {
                profile = Profile(a.str("name")!!, imageUrl("icons/$userId.png"), a.str("birthday"), null, null)
            }
            artists[userId] = Artist(userId, a.str("artistId")!!, a.str("text") ?: "", a.str("birthday"), a.bool("wager"),
                a.str("followPassword"), a.str("alias"), a.bool("enablePremiumFollow"), (a.num("followerBase") ?: 0).toInt())
        }
        seed.list("users").map { it.map() }.forEach { u ->
            val userId = u.str("userId")!!
            accounts[userId] = Account(userId, u.str("password")!!).apply {
                profile = Profile(u.str("name")!!, imageUrl("icons/$userId.png"), u.str("birthday"), u.str("prefecture"), u.str("gender"))
                coin = (u.num("coin") ?: 0).toInt()
                candy = (u.num("candy") ?: 0).toInt()
            }
        }
        seed.list("follows").map { it.map() }.forEach { f ->
            follows += Follow(nextFollowId++, f.str("userId")!!, f.str("artistUserId")!!, f.num("rand")?.toDouble() ?: randomAngle())
        }
        seed.list("sessions").map { it.map() }.forEach { s ->
            val session = Session(s.str("sessionId")!!, s.str("owner")!!, s.str("state")!!, s.str("title")!!, s.bool("wageredSession"),
                s.bool("isPremium"), s.bool("requireFollowPassword"), now + (s.num("startOffset") ?: 0).toLong(),
                s.num("endOffset")?.let { now + it.toLong() }, s.num("scheduledOffset")?.let { now + it.toLong() })
            session.live.tierThresholds = s.list("tierThresholds").map { (it as Number).toInt() }
            session.live.lane += s.list("lane").map { it as String }
            sessions[session.id] = session
        }
        seed.list("announcements").map { it.map() }.forEach { a ->
            announcements += Announcement(a.str("guid")!!, a.str("title")!!, baseUrl + a.str("path")!!,
                now + (a.num("publishedOffset") ?: 0).toLong())
        }
    }

    fun imageUrl(path: String) = "$baseUrl/images/$path"

    fun nowSeconds() = System.currentTimeMillis() / 1000

    fun randomSecret(): String = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun randomAngle(): Double = Math.round(random.nextDouble() * 360_000) / 1000.0

    fun newAccount(): Account {
        while (accounts.containsKey(nextUserId.toString())) nextUserId++
        return Account((nextUserId++).toString(), randomSecret()).also { accounts[it.id] = it }
    }

    fun newFollow(userId: String, artistUserId: String) =
        Follow(nextFollowId++, userId, artistUserId, randomAngle()).also { follows += it }

    fun follow(userId: String, artistUserId: String) = follows.firstOrNull { it.userId == userId && it.artistUserId == artistUserId }

    fun followerCount(artistUserId: String) =
        (artists[artistUserId]?.followerBase ?: 0) + follows.count { it.artistUserId == artistUserId }

    fun onlineSessionOf(ownerUserId: String) = sessions.values.firstOrNull { it.owner == ownerUserId && it.state == "online" }

    fun wageredAmount(investor: String, target: String) = wagers[investor to target] ?: 0

    // region tokens: a URL query string plus "#signature=<hex>", the format the app decodes (SugarTokenCodec)

    fun sign(vararg fields: Pair<String, Any?>): String {
        val payload = fields.filter { it.second != null }
            .joinToString("&") { (k, v) -> "${URLEncoder.encode(k, "UTF-8")}=${URLEncoder.encode(v.toString(), "UTF-8")}" }
        return "$payload#signature=${mac(payload)}"
    }

    /** The fields of a token this server signed, or null when it is malformed or the signature is wrong. */
    fun verify(token: String?): Map<String, String>? {
        token ?: return null
        val payload = token.substringBefore("#signature=", "")
        if (payload.isEmpty() || token.substringAfter("#signature=") != mac(payload)) return null
        return payload.split('&').mapNotNull { pair ->
            val kv = pair.split('=')
            if (kv.size != 2) null else URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv[1], "UTF-8")
        }.toMap()
    }

    private fun mac(payload: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        doFinal(payload.toByteArray()).take(16).joinToString("") { "%02x".format(it) }
    }

    /** The issue time (epoch ms) of the last front token; each token gets a later one. */
    var lastTokenIssued = 0L
        private set

    fun frontToken(account: Account): String {
        val issued = maxOf(System.currentTimeMillis(), lastTokenIssued + 1).also { lastTokenIssued = it }
        return sign("userId" to account.id, "issued" to issued, "expires" to issued + frontTokenLifetimeMillis)
    }

    /** The participant (session) token of a follow: who the viewer is, the lottery angle and the premium end. */
    fun participantToken(follow: Follow): String {
        val profile = accounts[follow.userId]?.profile
        return sign(
            "userId" to follow.userId,
            "userName" to (profile?.name ?: "user${follow.userId}"),
            "icon" to profile?.icon,
            "rand" to follow.rand,
            "premiumUntil" to follow.premiumUntil,
            "target" to follow.artistUserId,
        )
    }

    fun wageredToken(investor: String, target: String) =
        sign("amount" to wageredAmount(investor, target), "target" to target, "investor" to investor)

    // endregion

    /**
     * The account a FRONT/PURCHASE/SUBSCRIPTION call is made for, from its `X-Sugar-Token` header:
     * none or a forged one gives 401, an expired one (or one for an account this server doesn't know) 412, a ban 423.
     */
    fun authenticate(tokenHeader: String?): Account {
        val fields = verify(tokenHeader) ?: throw HttpError(401, "unauthorized", "missing or invalid X-Sugar-Token")
        val account = accounts[fields["userId"]] ?: throw HttpError(412, "tokenExpired", "unknown account")
        val issued = fields["issued"]?.toLongOrNull() ?: 0
        val expires = fields["expires"]?.toLongOrNull() ?: 0
        if (System.currentTimeMillis() >= expires || issued < account.tokensValidFrom) {
            throw HttpError(412, "tokenExpired", "the access token has expired")
        }
        if (account.banned) throw HttpError(423, "banned", "this account is banned")
        return account
    }

    fun currentSubscription(userId: String): Subscription? =
        subscriptions[userId]?.takeIf { it.expire > nowSeconds() }

    /** The lane tier of a viewer in a wagered session: 1 + the number of thresholds their wagered candy reaches. */
    fun tierOf(session: Session, userId: String): Int? {
        if (!session.wagered) return null
        val amount = wageredAmount(userId, session.owner)
        return 1 + session.live.tierThresholds.filter { it > 1 }.count { amount >= it }
    }
}

@Suppress("UNCHECKED_CAST")
internal fun Any?.map(): Map<String, Any?> = this as Map<String, Any?>
internal fun Map<String, Any?>.str(key: String): String? = this[key] as String?
internal fun Map<String, Any?>.num(key: String): Number? = when (val v = this[key]) {
    is Number -> v
    is String -> v.toDoubleOrNull()
    else -> null
}
internal fun Map<String, Any?>.bool(key: String): Boolean = this[key] as Boolean? ?: false
internal fun Map<String, Any?>.list(key: String): List<Any?> = this[key] as List<Any?>? ?: emptyList()
