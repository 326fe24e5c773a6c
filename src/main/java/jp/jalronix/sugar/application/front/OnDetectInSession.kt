/*
 * Lists what to do when a session is detected.
 */
package jp.jalronix.sugar.application.front

enum class OnDetectInSession {
    DO_NOTHING,
    OPEN_PLAYER_WITH_CONFIRM,
    OPEN_PLAYER_WITHOUT_CONFIRM,
    ;
}
