/*
 * Id type for sessions that adds nothing beyond EntityId's rawValue.
 */
package jp.jalronix.sugar.domain

interface SessionId : EntityId
