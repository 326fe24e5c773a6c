// Stand-in for the app's FRONT server (accounts, access tokens, profiles, artists, follows, sessions, top contents,
// notification tokens): the 24 endpoints of shared/notes/api.md section 2, answered from State.
package stubserver

import java.security.MessageDigest

/**
 * Routes each `/front` call by method and path: the temporary-account, access-token, social-login
 * and verify calls need no token, and every other call first passes the X-Sugar-Token header
 * through state.authenticate, then reaches a handler that gets the caller's Account. Every handler
 * runs inside synchronized(state), so reads and changes of the shared accounts, follows, sessions
 * and subscriptions happen one request at a time. A refusal is thrown as HttpError with a status
 * and code; a result goes out through Exchange.json or success. artistResult, profileJson,
 * sessionUnderlying and sessionSummary build the JSON for artists, profiles and sessions.
 */
class FrontApi(private val state: State, private val hostPort: String) {

    /** Answers one call under `/front`; `path` is what follows the prefix. */
    fun handle(ex: Exchange, path: List<String>): Unit = synchronized(state) {
        val m = ex.method
        when {
            m == "POST" && path == listOf("1.0", "accounts", "temporary") -> temporaryAccount(ex)
            m == "POST" && path == listOf("1.0", "accessToken") -> accessToken(ex)
            m == "POST" && path == listOf("1.0", "accounts", "social") -> socialLogin(ex)
            m == "POST" && path.size == 4 && path.take(3) == listOf("1.0", "accounts", "verify") -> verify(ex, path[3])
            else -> authenticated(ex, state.authenticate(ex.header("X-Sugar-Token")), path)
        }
    }

    private fun authenticated(ex: Exchange, me: Account, path: List<String>) {
        val m = ex.method
        val p = path.joinToString("/")
        when {
            m == "DELETE" && p == "1.0/accounts" -> deleteAccount(ex, me)
            m == "GET" && p == "1.0/myProfile" -> myProfile(ex, me)
            m == "POST" && p == "2.0/myProfile" -> storeProfile(ex, me)
            m == "GET" && path.size == 3 && p.startsWith("1.0/aliases/") -> resolveAlias(ex, path[2])
            m == "GET" && p == "1.1/artists" -> searchArtists(ex, me)
            m == "GET" && p == "1.1/recommendArtists" -> recommendArtists(ex, me)
            m == "GET" && path.size == 3 && p.startsWith("1.1/artists/") -> ex.json(artistResult(artist(path[2])))
            m == "POST" && p == "1.0/followings" -> follow(ex, me)
            m == "DELETE" && p == "1.0/followings" -> unfollow(ex, me)
            m == "PUT" && p == "1.0/followings" -> upgrade(ex, me)
            m == "GET" && p == "1.1/followings" -> followings(ex, me)
            m == "GET" && path.size == 3 && p.startsWith("1.0/followersCount/") -> followersCount(ex, path[2])
            m == "GET" && p == "1.0/followingIds" -> ex.json(state.follows.filter { it.userId == me.id }.map { tokenResult(it) })
            m == "GET" && path.size == 3 && p.startsWith("1.0/followingIds/") -> followingId(ex, me, path[2])
            m == "GET" && p == "1.1/sessions/scheduled" -> scheduledSessions(ex)
            m == "GET" && path.size == 3 && p.startsWith("1.1/sessions/") -> session(ex, me, path[2])
            m == "GET" && p == "1.0/topContents" -> topContents(ex)
            m == "POST" && p == "1.0/notificationToken" -> notificationToken(ex, me, add = true)
            m == "DELETE" && p == "1.0/notificationToken" -> notificationToken(ex, me, add = false)
            else -> throw HttpError(404, "notFound", "no such endpoint: $m /front/$p")
        }
    }

    // region accounts (F1-F6)

    private fun temporaryAccount(ex: Exchange) {
        val account = state.newAccount()
        ex.json(Json.obj("id" to account.id, "password" to account.password))
    }

    private fun accessToken(ex: Exchange) {
        val body = ex.bodyJson()
        val account = state.accounts[body.str("id")]
        if (account == null || account.password != body.str("password")) {
            throw HttpError(403, "invalidCredentials", "unknown id or wrong password")
        }
        if (account.banned) throw HttpError(423, "banned", "this account is banned")
        ex.json(Json.obj("token" to state.frontToken(account)))
    }

    /** A social token names a LINE or Facebook identity: `provider=…&subject=…`, signed by this server. */
    private fun socialSubject(token: String?): String {
        val fields = state.verify(token) ?: throw HttpError(400, "invalidSocialToken", "the social token is not valid")
        return "${fields["provider"]}:${fields["subject"]}"
    }

    private fun socialLogin(ex: Exchange) {
        val subject = socialSubject(ex.bodyJson().str("token"))
        val account = state.accounts.values.firstOrNull { subject in it.socialSubjects }
            ?: throw HttpError(404, "accountNotFound", "no account is linked to this social account")
        ex.json(Json.obj("id" to account.id, "password" to account.password))
    }

    /** F4/F5: the access token the LINE SDK gave stands for one identity (its digest); Facebook's, for the user it was given to. */
    private fun verify(ex: Exchange, provider: String) {
        if (provider != "line" && provider != "facebook") throw HttpError(404, "notFound", "unknown provider $provider")
        val accessToken = ex.bodyJson().str("accessToken")
        if (accessToken.isNullOrBlank()) throw HttpError(400, "invalidAccessToken", "no access token")
        val subject = if (provider == "facebook") {
            state.facebookTokens[accessToken]?.id ?: throw HttpError(400, "invalidAccessToken", "not a token of Facebook's")
        } else {
            MessageDigest.getInstance("SHA-256").digest("$provider:$accessToken".toByteArray()).take(12).joinToString("") { "%02x".format(it) }
        }
        ex.json(Json.obj("token" to state.sign("provider" to provider, "subject" to subject)))
    }

    private fun deleteAccount(ex: Exchange, me: Account) {
        state.accounts.remove(me.id)
        state.follows.removeAll { it.userId == me.id }
        state.subscriptions.remove(me.id)
        state.wagers.keys.removeAll { it.first == me.id }
        ex.success()
    }

    // endregion

    // region profiles (F7, F8)

    /** F7: a temporary account (no profile yet) is not logged in: 403, which the app reads as logged out. */
    private fun myProfile(ex: Exchange, me: Account) {
        val profile = me.profile ?: throw HttpError(403, "profileNotFound", "no profile registered yet")
        ex.json(Json.obj(
            "profile" to profileJson(me),
            "additionalInfo" to Json.obj("birthday" to profile.birthday, "prefecture" to profile.prefecture, "gender" to profile.gender),
        ))
    }

    private fun storeProfile(ex: Exchange, me: Account) {
        val (body, icon) = if (ex.isMultipart) {
            val parts = ex.multipart()
            val json = parts["json"]?.second ?: throw HttpError(400, "badRequest", "no json part")
            @Suppress("UNCHECKED_CAST")
            (Json.parse(String(json, Charsets.UTF_8)) as Map<String, Any?>) to parts["icon"]?.second
        } else {
            ex.bodyJson() to null
        }
        val name = body.str("name")?.trim()
        if (name.isNullOrEmpty()) throw HttpError(400, "invalidName", "the name must not be empty")
        val gender = body.str("gender")
        if (gender != null && gender != "male" && gender != "female") throw HttpError(400, "invalidGender", "gender is $gender")
        val birthday = body.str("birthday")
        if (birthday != null && !Regex("""\d{4}-\d{2}-\d{2}""").matches(birthday)) throw HttpError(400, "invalidBirthday", birthday)
        body.str("socialToken")?.let { token ->
            val subject = socialSubject(token)
            val other = state.accounts.values.firstOrNull { subject in it.socialSubjects && it !== me }
            if (other != null) throw HttpError(409, "socialAccountInUse", "this social account is linked to another account")
            me.socialSubjects += subject
        }
        val profile = me.profile ?: Profile(name, null, null, null, null).also { me.profile = it }
        profile.name = name
        profile.birthday = birthday
        profile.prefecture = body.str("prefecture")
        profile.gender = gender
        if (icon != null) {
            val path = "uploads/${me.id}-${++me.iconUploads}.jpg"
            state.uploads[path] = icon
            profile.icon = state.imageUrl(path)
        } else if (ex.query("resetIcon") == "1") {
            profile.icon = null
        }
        ex.success()
    }

    // endregion

    // region artists (F9-F12)

    private fun artist(userId: String) = state.artists[userId] ?: throw HttpError(404, "artistNotFound", "no artist $userId")

    private fun resolveAlias(ex: Exchange, alias: String) {
        val artist = state.artists.values.firstOrNull { it.alias == alias } ?: throw HttpError(404, "aliasNotFound", alias)
        ex.json(Json.obj("userId" to artist.userId))
    }

    private fun searchArtists(ex: Exchange, me: Account) {
        val keyword = ex.query("keyword")?.trim()?.lowercase().orEmpty()
        val offset = ex.query("offsetId")?.toLongOrNull()
        val found = state.artists.values
            .filter { keyword.isEmpty() || listOfNotNull(profileName(it.userId), it.alias, it.text).any { s -> keyword in s.lowercase() } }
            .sortedBy { it.artistId.toLong() }
            .filter { offset == null || it.artistId.toLong() > offset }
            .take(state.pageSize)
        ex.json(found.map { artistResult(it) })
    }

    private fun recommendArtists(ex: Exchange, me: Account) {
        val followed = state.follows.filter { it.userId == me.id }.map { it.artistUserId }.toSet()
        ex.json(state.artists.values.filter { it.userId !in followed }
            .sortedByDescending { state.followerCount(it.userId) }.take(10).map { artistResult(it) })
    }

    private fun profileName(userId: String) = state.accounts[userId]?.profile?.name

    fun artistResult(artist: Artist) = Json.obj(
        "artist" to Json.obj(
            "id" to artist.artistId, "text" to artist.text, "birthday" to artist.birthday, "wager" to artist.wager,
            "needsFollowPassword" to (artist.followPassword != null), "alias" to artist.alias,
            "enablePremiumFollow" to artist.enablePremiumFollow,
        ),
        "profile" to profileJson(state.accounts.getValue(artist.userId)),
        "inSession" to inSession(artist.userId),
    )

    private fun inSession(userId: String) =
        state.onlineSessionOf(userId)?.let { Json.obj("id" to it.id, "isPremium" to it.isPremium) }

    fun profileJson(account: Account) = Json.obj(
        "id" to account.id, "name" to (account.profile?.name ?: "user${account.id}"), "icon" to account.profile?.icon,
    )

    // endregion

    // region follows (F13-F19)

    private fun tokenResult(follow: Follow) = Json.obj("userId" to follow.artistUserId, "token" to state.participantToken(follow))

    private fun follow(ex: Exchange, me: Account) {
        val body = ex.bodyJson()
        val artist = artist(body.str("userId") ?: throw HttpError(400, "badRequest", "no userId"))
        val existing = state.follow(me.id, artist.userId)
        if (existing != null) return ex.json(tokenResult(existing))
        if (artist.followPassword != null && artist.followPassword != body.str("password")) {
            throw HttpError(401, "invalidFollowPassword", "this artist needs the right follow password")
        }
        ex.json(tokenResult(state.newFollow(me.id, artist.userId)))
    }

    private fun unfollow(ex: Exchange, me: Account) {
        val follow = state.follow(me.id, ex.bodyJson().str("userId") ?: "")
            ?: throw HttpError(404, "notFollowing", "not following this artist")
        state.follows.remove(follow)
        ex.success()
    }

    /** F15: a premium follow takes one of the subscription's tokens; when all are taken, 409 maxPremiumFollow. */
    private fun upgrade(ex: Exchange, me: Account) {
        val body = ex.bodyJson()
        val artist = artist(body.str("userId") ?: throw HttpError(400, "badRequest", "no userId"))
        if (!artist.enablePremiumFollow) throw HttpError(403, "premiumFollowDisabled", "this artist has no premium follow")
        val follow = state.follow(me.id, artist.userId) ?: throw HttpError(403, "notFollowing", "follow the artist first")
        val subscription = state.currentSubscription(me.id) ?: throw HttpError(402, "noSubscription", "no current subscription")
        val given = body.list("subscriptionToken").map { it as String }.toSet()
        if (given.isEmpty() || !subscription.tokens.containsAll(given)) {
            throw HttpError(400, "invalidSubscriptionToken", "the subscription tokens are not this account's")
        }
        if (follow.subscriptionToken == null || follow.premiumUntil.let { it == null || it <= state.nowSeconds() }) {
            val taken = state.follows.filter { it.userId == me.id && it !== follow && (it.premiumUntil ?: 0) > state.nowSeconds() }
                .mapNotNull { it.subscriptionToken }.toSet()
            val free = given.firstOrNull { it !in taken }
                ?: throw HttpError(409, "maxPremiumFollow", "all ${subscription.tokens.size} premium follows are in use")
            follow.subscriptionToken = free
        }
        follow.premiumUntil = subscription.expire
        ex.json(tokenResult(follow))
    }

    private fun followings(ex: Exchange, me: Account) {
        val offset = ex.query("offsetId")?.toLongOrNull()
        ex.json(state.follows.filter { it.userId == me.id && (offset == null || it.followId > offset) }
            .sortedBy { it.followId }.take(state.pageSize).mapNotNull { f ->
                val artistAccount = state.accounts[f.artistUserId] ?: return@mapNotNull null
                Json.obj("followId" to f.followId.toString(), "profile" to profileJson(artistAccount), "inSession" to inSession(f.artistUserId))
            })
    }

    private fun followersCount(ex: Exchange, userId: String) {
        if (!state.accounts.containsKey(userId)) throw HttpError(404, "userNotFound", userId)
        ex.json(Json.obj("count" to state.followerCount(userId)))
    }

    private fun followingId(ex: Exchange, me: Account, artistUserId: String) {
        val follow = state.follow(me.id, artistUserId) ?: throw HttpError(404, "notFollowing", "not following $artistUserId")
        ex.json(tokenResult(follow))
    }

    // endregion

    // region sessions (F20-F22)

    /** F20: 404 unknown or not live, 403 a follow is needed, 402 a premium follow is needed. */
    private fun session(ex: Exchange, me: Account, sessionId: String) {
        val session = state.sessions[sessionId] ?: throw HttpError(404, "sessionNotFound", "no session $sessionId")
        if (session.state != "online") throw HttpError(404, "sessionNotOnline", "session $sessionId is ${session.state}")
        val follow = state.follow(me.id, session.owner)
        if ((session.requireFollowPassword || session.isPremium) && follow == null) {
            throw HttpError(403, "requireFollow", "only followers can watch this session")
        }
        if (session.isPremium && (follow?.premiumUntil ?: 0) <= state.nowSeconds()) {
            throw HttpError(402, "requirePremiumFollow", "only premium followers can watch this session")
        }
        ex.json(sessionUnderlying(session))
    }

    fun sessionUnderlying(session: Session) = Json.obj(
        "sessionName" to session.title,
        "serverSet" to Json.obj(
            "roomServerLocation" to "$hostPort/room",
            "roomServerSseLocation" to "$hostPort/room-sse",
            "communicationServerLocation" to "$hostPort/comm",
            "communicationServerSseLocation" to "$hostPort/comm-sse",
        ),
        "owner" to profileJson(state.accounts.getValue(session.owner)),
        "hls" to Json.obj(
            "defaultLayout" to "${state.baseUrl}/hls/${session.id}/playlist.m3u8",
            "cmafLayout" to "${state.baseUrl}/hls/${session.id}/${session.id}_cmaf/chunklist.m3u8",
        ),
        "startTime" to session.start,
        "sessionId" to session.id,
        "wageredSession" to session.wagered,
    )

    private fun thumbnailUrl(session: Session) = state.imageUrl("sessions/${session.id}.png")

    fun sessionSummary(session: Session) = Json.obj(
        "sessionId" to session.id,
        "state" to session.state,
        "title" to session.title,
        "sessionThumbnailUrl" to thumbnailUrl(session),
        "requireFollowPassword" to session.requireFollowPassword,
        "owner" to profileJson(state.accounts.getValue(session.owner)),
        "startDate" to session.start.takeIf { session.state != "scheduled" },
        "scheduledDate" to session.scheduled.takeIf { session.state == "scheduled" },
        "endDate" to session.end.takeIf { session.state == "archived" },
        "isPremium" to session.isPremium,
    )

    private fun scheduledSessions(ex: Exchange) {
        val owner = ex.query("ownerId")
        ex.json(state.sessions.values.filter { it.state == "scheduled" && (owner == null || it.owner == owner) }
            .sortedBy { it.scheduled }.map { s ->
                Json.obj("sessionId" to s.id, "title" to s.title, "owner" to profileJson(state.accounts.getValue(s.owner)),
                    "sessionThumbnailUrl" to thumbnailUrl(s), "scheduledDate" to s.scheduled)
            })
    }

    /** F22: live sessions (newest first), then the coming ones (soonest first), then the three latest archived ones. */
    private fun topContents(ex: Exchange) {
        val all = state.sessions.values
        val headline = all.filter { it.state == "online" }.sortedByDescending { it.start } +
            all.filter { it.state == "scheduled" }.sortedBy { it.scheduled } +
            all.filter { it.state == "archived" }.sortedByDescending { it.end ?: it.start }.take(3)
        ex.json(Json.obj(
            "headline" to headline.map { sessionSummary(it) },
            "articles" to state.articles.map { (id, url) -> Json.obj("id" to id, "url" to url, "imageUrl" to state.imageUrl("articles/$id.png")) },
        ))
    }

    // endregion

    private fun notificationToken(ex: Exchange, me: Account, add: Boolean) {
        val body = ex.bodyJson()
        val token = body.str("token")
        if (token.isNullOrBlank() || body.str("method") != "fcm") throw HttpError(400, "badRequest", "token and method fcm needed")
        if (add) me.notificationTokens += token else me.notificationTokens -= token
        ex.success()
    }
}
