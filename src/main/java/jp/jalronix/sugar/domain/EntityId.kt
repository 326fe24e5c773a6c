/*
 * Common id contract that exposes the underlying value as a plain string.
 */
package jp.jalronix.sugar.domain

interface EntityId {
    val rawValue: String
}
