/*
 * Runs a paged artist search and pairs each hit with a follow status. load passes the token's
 * keyword and offset to the repository, derives the next token from the last hit, and matches each
 * hit by profile id against the session tokens to build a Following. updateOnlyFollowStatus
 * repeats only that matching on a list already loaded, without searching again.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.artist.Artist
import jp.jalronix.sugar.domain.front.artist.ArtistId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.session.InSession

class ArtistSearchApplication(
    private val artistRepository: ArtistRepository,
    override val followRepository: FollowRepository,
    override val profileRepository: ProfileRepository
): FollowStatusLoadable {

    /**
     * Both fields null, as from empty(), is the token load uses by default.
     */
    data class SearchToken(
        val keyword: String?,
        val offset: ArtistId?
    ){
        companion object {
            fun empty(): SearchToken {
                return SearchToken(null, null)
            }
        }
    }

    data class Following(
        override val artist: Artist,
        override val profile: Profile,
        override val inSession: InSession?,
        val followStatus: FollowStatus
    ): ArtistsRepositoryResult {
        companion object {
            /**
             * Lets Following(result, status) copy the artist, profile and session from any
             * ArtistsRepositoryResult, so passing an existing Following replaces only its status.
             */
            operator fun invoke(result: ArtistsRepositoryResult, followStatus: FollowStatus): Following {
                return Following(
                    result.artist,
                    result.profile,
                    result.inSession,
                    followStatus
                )
            }
        }
    }

    data class Result(
        val followings: List<Following>,
        val next: SearchToken
    )

    suspend fun load(searchToken: SearchToken = SearchToken.empty()): Result {
        val searchResult = artistRepository.search(
            searchToken.keyword,
            searchToken.offset
        )

        /**
         * Keeps the keyword and moves the offset to the last hit's artist id; an empty page gives
         * a null offset, the same as the empty token.
         */
        val nextOffset = searchToken.copy(offset = searchResult.lastOrNull()?.artist?.id)

        /**
         * When this fails, every target below is null, so each status is computed as if no token
         * matched.
         */
        val participants = try {
            followRepository.sessionTokens()
        }catch (e: Exception){
            // APIエラーならエラーが発生しても一旦無視の方針
            emptyList()
        }

        val updatedFollowings = searchResult.map {
            // When several tokens share a user id, the first one found is used.
            val target = participants.find { p -> p.userId == it.profile.id }
            val followStatus = participantTokenResultToFollowingStatus(target, it.profile.id)
            Following(it, followStatus)
        }

        return Result(
            followings = updatedFollowings,
            next = nextOffset
        )
    }

    suspend fun updateOnlyFollowStatus(currentFollowings: List<Following>): List<Following> {
        // Unlike load, a failure here is not caught and reaches the caller.
        val participants = followRepository.sessionTokens()

        return currentFollowings.map {
            val target = participants.find { p -> p.userId == it.profile.id }
            val followStatus = participantTokenResultToFollowingStatus(target, it.profile.id)
            Following(it, followStatus)
        }
    }

}
