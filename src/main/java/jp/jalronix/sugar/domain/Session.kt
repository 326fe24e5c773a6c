/*
 * Entity keyed by SessionId, holding its name, wager flag, HLS stream locations and server set.
 */
package jp.jalronix.sugar.domain

interface Session : Entity<SessionId> {
    val sessionName: String
    val wageredSession: Boolean
    val hls: HttpLiveStreamingUrl
    val serverSet: ServerSet
}
