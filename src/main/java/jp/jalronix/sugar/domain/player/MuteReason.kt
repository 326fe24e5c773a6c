/*
 * Two mute reasons, Unknown and Ringing; the nullable isMuted properties use this type.
 */
package jp.jalronix.sugar.domain.player

enum class MuteReason {
    Unknown,
    Ringing,
}
