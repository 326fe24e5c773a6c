/*
 * Anything identified by a typed id; the out variance lets Entity<SessionId> be used where
 * Entity<EntityId> is expected.
 */
package jp.jalronix.sugar.domain

interface Entity<out ID : EntityId> {
    val id: ID
}
