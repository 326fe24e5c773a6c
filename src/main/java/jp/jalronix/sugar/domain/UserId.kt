/*
 * Id type for users, kept distinct from SessionId by the type system.
 */
package jp.jalronix.sugar.domain

interface UserId : EntityId
