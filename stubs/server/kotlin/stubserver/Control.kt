// Stand-in for the app's servers: the control side of the replacement server, what an artist's console and the
// operators would do (lane, lottery, WebRTC go-ahead, collaborators, session notices; coins, candy, subscriptions,
// bans, token expiry). Tests and the start command call it through StubServer.control.
package stubserver

class Control internal constructor(
    private val state: State,
    private val sessions: SessionServers,
    private val front: FrontApi,
) {
    private fun session(sessionId: String) = synchronized(state) { state.sessions[sessionId] }
        ?: throw IllegalArgumentException("no session $sessionId")

    // region the lane and the lottery (ROOM-SSE)

    /** Puts a viewer in the lane (`participant`). */
    fun addParticipant(sessionId: String, userId: String) {
        val session = session(sessionId)
        synchronized(state) { if (userId !in session.live.lane) session.live.lane += userId }
        sessions.broadcast(sessionId, Stream.ROOM, "participant", "participant" to sessions.participantJson(session, userId))
    }

    /** Takes a viewer out of the lane (`leave`). */
    fun removeParticipant(sessionId: String, userId: String) {
        val session = session(sessionId)
        synchronized(state) {
            session.live.lane -= userId
            if (session.live.selected == userId) session.live.selected = null
        }
        sessions.broadcast(sessionId, Stream.ROOM, "leave", "userId" to userId)
    }

    /** Sends the whole lane again (`participantList`). */
    fun sendParticipantList(sessionId: String) {
        val session = session(sessionId)
        val list = synchronized(state) { session.live.lane.map { sessions.participantJson(session, it) } }
        sessions.broadcast(sessionId, Stream.ROOM, "participantList", "list" to list)
    }

    /** The user the artist is talking with (`select`; null for nobody). */
    fun select(sessionId: String, userId: String?) {
        synchronized(state) { session(sessionId).live.selected = userId }
        sessions.broadcast(sessionId, Stream.ROOM, "select", "userId" to userId)
    }

    /**
     * Draws the lottery's first stage (`allowWebSocket4`): followers whose token angle is within [lower, upper] and
     * whose wagered candy is above the limit (0: none) open the ROOM WebSocket. Returns the viewers of this session
     * (by their follows) that fall in the range, as the server sees it.
     */
    fun runLottery(sessionId: String, lower: Double, upper: Double, wageredCandyLowerLimit: Int = 0): List<String> {
        val session = session(sessionId)
        sessions.broadcast(sessionId, Stream.ROOM, "allowWebSocket4", "lower" to lower, "upper" to upper,
            "wageredCandyLowerLimit" to wageredCandyLowerLimit)
        return synchronized(state) {
            state.follows.filter { it.artistUserId == session.owner }
                .filter { f -> listOf(-360.0, 0.0, 360.0).any { shift -> f.rand in (lower + shift)..(upper + shift) } }
                .filter { wageredCandyLowerLimit == 0 || state.wageredAmount(it.userId, session.owner) > wageredCandyLowerLimit }
                .map { it.userId }
        }
    }

    /** The lottery's first stage by name (`allowWebSocketList`). */
    fun allowWebSocketList(sessionId: String, winners: List<String>) {
        sessions.broadcast(session(sessionId).id, Stream.ROOM, "allowWebSocketList", "winners" to winners)
    }

    /** A new lottery (`reLottery`). */
    fun reLottery(sessionId: String) {
        sessions.broadcast(session(sessionId).id, Stream.ROOM, "reLottery")
    }

    // endregion

    // region one viewer's WebSocket

    /** The users with an open ROOM WebSocket in the session. */
    fun connectedUsers(sessionId: String): List<String> = sessions.sockets.filter { it.sessionId == sessionId }.map { it.userId }

    /** The event streams (SSE) open on the session, one entry a viewer's stream. */
    fun openStreams(sessionId: String): List<Stream> = sessions.streamsOf(sessionId)

    /** Whether the user's socket said `waitAllowRTC` and has not joined yet. */
    fun isWaitingForRtc(sessionId: String, userId: String) = sessions.socketOf(sessionId, userId)?.waitingForRtc == true

    /** What the user's socket sent so far (JSON objects), e.g. `join` and `onIceCandidate`. */
    fun receivedFrom(sessionId: String, userId: String): List<Map<String, Any?>> =
        sessions.socketOf(sessionId, userId)?.received?.toList() ?: emptyList()

    /** Pings every socket of the session now (`ping`; the timer also does every pingIntervalSeconds). */
    fun ping(sessionId: String) = sessions.sockets.filter { it.sessionId == sessionId }.forEach { it.send(sessions.command(sessionId, "ping")) }

    /** The viewers that reported to the tracking URL within the last minute. */
    fun viewCount(sessionId: String) = sessions.viewCount(session(sessionId))

    /** The second stage (`allowRTC`): the viewer makes a WebRTC offer. False when the user has no socket. */
    fun allowRTC(sessionId: String, userId: String) = sessions.sendTo(sessionId, userId, "allowRTC")

    /** Back to HLS (`disconnectRTC`). */
    fun disconnectRTC(sessionId: String, userId: String) = sessions.sendTo(sessionId, userId, "disconnectRTC")

    /** Asks for one more receive-only endpoint (`requireAdditionalEndpoint`, purpose e.g. `collaborator1`). */
    fun requireAdditionalEndpoint(sessionId: String, userId: String, purpose: String) =
        sessions.sendTo(sessionId, userId, "requireAdditionalEndpoint", "purpose" to purpose)

    // endregion

    // region collaborators and session notices (ROOM-SSE)

    /** Invites a viewer as collaborator (`collaborator`); returns the collaboration id. */
    fun addCollaborator(sessionId: String, userId: String): Int {
        val session = session(sessionId)
        val id = synchronized(state) {
            session.live.collaborators.getOrPut(userId) { session.live.nextCollaborationId++ }
        }
        sessions.broadcast(sessionId, Stream.ROOM, "collaborator", "collaborator" to sessions.collaboratorJson(userId, id))
        return id
    }

    /** Ends a collaboration (`collaboratorLeave`). */
    fun collaboratorLeave(sessionId: String, userId: String) {
        synchronized(state) { session(sessionId).live.collaborators.remove(userId) }
        sessions.broadcast(sessionId, Stream.ROOM, "collaboratorLeave", "userId" to userId)
    }

    /** The candy thresholds of tiers 2, 3, … (`tier`); lane tiers follow them. */
    fun tier(sessionId: String, thresholds: List<Int>) {
        synchronized(state) { session(sessionId).live.tierThresholds = thresholds }
        sessions.broadcast(sessionId, Stream.ROOM, "tier", "thresholds" to thresholds)
    }

    /** The banner text (`information`). */
    fun information(sessionId: String, body: String) {
        synchronized(state) { session(sessionId).live.information = body }
        sessions.broadcast(sessionId, Stream.ROOM, "information", "body" to body)
    }

    /** Moves the session's start and end (`startTime`, epoch seconds). */
    fun startTime(sessionId: String, start: Long, end: Long) {
        synchronized(state) { session(sessionId).apply { this.start = start; this.end = end } }
        sessions.broadcast(sessionId, Stream.ROOM, "startTime", "start" to start, "end" to end)
    }

    /** The next lane rotation (`nextRotation`, epoch seconds). */
    fun nextRotation(sessionId: String, time: Long) {
        synchronized(state) { session(sessionId).live.nextRotation = time }
        sessions.broadcast(sessionId, Stream.ROOM, "nextRotation", "time" to time)
    }

    /** Reloads every player (`reloadPlayer`), or one user's (`reloadPlayerIf`). */
    fun reloadPlayer(sessionId: String, userId: String? = null) {
        if (userId == null) sessions.broadcast(session(sessionId).id, Stream.ROOM, "reloadPlayer")
        else sessions.broadcast(session(sessionId).id, Stream.ROOM, "reloadPlayerIf", "userId" to userId)
    }

    /** A chat line from someone (the artist, say) on COMM-SSE. */
    fun chat(sessionId: String, userId: String, body: String) {
        val name = synchronized(state) { state.accounts[userId]?.profile?.name } ?: "user$userId"
        sessions.postChat(session(sessionId), userId, name, body, state.nowSeconds())
    }

    /** The session closes (`disconnect`): it is archived and its streams stop serving. */
    fun disconnect(sessionId: String) {
        sessions.broadcast(session(sessionId).id, Stream.ROOM, "disconnect")
        synchronized(state) { session(sessionId).apply { state = "archived"; end = this@Control.state.nowSeconds() } }
    }

    /** Puts a session live (e.g. a scheduled one), starting now. */
    fun goLive(sessionId: String) = synchronized(state) {
        session(sessionId).apply { state = "online"; start = this@Control.state.nowSeconds(); end = start + 3600; scheduled = null }
        Unit
    }

    /** A new session of the artist [owner], live from now; returns its id. */
    fun startSession(owner: String, title: String): String = synchronized(state) {
        val id = ((state.sessions.keys.mapNotNull { it.toLongOrNull() }.maxOrNull() ?: 5000) + 1).toString()
        val now = state.nowSeconds()
        state.sessions[id] = Session(id, owner, "online", title, false, false, false, now, now + 3600, null)
        id
    }

    // endregion

    // region accounts

    fun grantCoins(userId: String, amount: Int) = synchronized(state) { account(userId).coin += amount }

    fun grantCandy(userId: String, amount: Int) = synchronized(state) { account(userId).candy += amount }

    /** Records a subscription of `tier` premium follows (1-5 or 99) for `days`, as a Play purchase would. */
    fun recordSubscription(userId: String, tier: Int, days: Long = 30) = synchronized(state) {
        account(userId)
        val index = listOf(1, 2, 3, 4, 5, 99).indexOf(tier).takeIf { it >= 0 } ?: throw IllegalArgumentException("tier $tier")
        val expire = state.nowSeconds() + days * 86400
        state.subscriptions[userId] = Subscription(userId, state.subscriptionProducts.getOrElse(index) { "tier$tier" }, expire,
            (1..tier).map { state.sign("subscriber" to userId, "slot" to it, "expire" to expire) }, emptySet())
    }

    fun ban(userId: String, banned: Boolean = true) = synchronized(state) { account(userId).banned = banned }

    /** Front tokens issued so far (of one user, or of everyone) answer 412 from now on. */
    fun expireFrontTokens(userId: String? = null) = synchronized(state) {
        val from = state.lastTokenIssued + 1
        (if (userId == null) state.accounts.values else listOf(account(userId))).forEach { it.tokensValidFrom = from }
    }

    /** The lifetime of new front tokens. */
    fun setFrontTokenLifetime(seconds: Long) = synchronized(state) { state.frontTokenLifetimeMillis = seconds * 1000 }

    /** A new announcement at the top of the RSS feed. */
    fun addAnnouncement(guid: String, title: String, link: String) = synchronized(state) {
        state.announcements += Announcement(guid, title, link, state.nowSeconds())
    }

    private fun account(userId: String) = state.accounts[userId] ?: throw IllegalArgumentException("no account $userId")

    // endregion

    /** The session JSON that FRONT answers for it (what an FCM `session` payload carries). */
    fun sessionJson(sessionId: String): String = synchronized(state) { Json.write(front.sessionUnderlying(session(sessionId))) }

    // region push: the data of the FCM messages the servers send (api.md section 8), key to JSON string

    /** A live start: `session` to the artist's followers, `notFollowingSessionStart` to the others. */
    fun sessionStartPush(sessionId: String, toFollowers: Boolean): Map<String, String> =
        mapOf((if (toFollowers) "session" else "notFollowingSessionStart") to sessionJson(sessionId))

    /** A live end: `endNotificationOf` with the session id. */
    fun sessionEndPush(sessionId: String): Map<String, String> = mapOf("endNotificationOf" to session(sessionId).id)

    /** A reminder of a scheduled session; [messageKey] names the message the app shows (e.g. `..._1day_ago_message`). */
    fun scheduledSessionPush(sessionId: String, messageKey: String): Map<String, String> = synchronized(state) {
        val session = session(sessionId)
        mapOf(
            "notification" to Json.write(Json.obj("title" to session.title, "body" to messageKey)),
            "scheduledSession" to Json.write(front.sessionSummary(session)),
        )
    }

    /** A new artist: `newComer` with the artist and their profile. */
    fun newComerPush(artistUserId: String): Map<String, String> = synchronized(state) {
        val result = front.artistResult(state.artists[artistUserId] ?: throw IllegalArgumentException("no artist $artistUserId"))
        mapOf("newComer" to Json.write(Json.obj("artist" to result["artist"], "profile" to result["profile"])))
    }

    /** A premium live start to the followers whose follow isn't premium: `notFollowingPremiumSessionStart`. */
    fun premiumSessionStartPush(sessionId: String): Map<String, String> = synchronized(state) {
        mapOf("notFollowingPremiumSessionStart" to Json.write(front.sessionSummary(session(sessionId))))
    }

    // endregion
}
