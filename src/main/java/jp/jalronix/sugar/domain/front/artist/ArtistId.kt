/*
 * Marks EntityId values that identify artists, adding no members of its own.
 */
package jp.jalronix.sugar.domain.front.artist

import jp.jalronix.sugar.domain.EntityId

interface ArtistId : EntityId {
}
