/*
 * Three session states, each paired with a lowercase string form in rawValue.
 */
package jp.jalronix.sugar.domain.front.session

enum class SessionState(val rawValue: String) {

    ONLINE("online"),
    SCHEDULED("scheduled"),
    ARCHIVED("archived")
}
