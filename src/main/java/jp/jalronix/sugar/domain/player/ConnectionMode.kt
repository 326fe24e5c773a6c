/*
 * Four connection modes: AllJoin, NotParticipate, Closing and TelecomFramework.
 */
package jp.jalronix.sugar.domain.player

enum class ConnectionMode {
    AllJoin,
    NotParticipate,
    Closing,
    TelecomFramework,
}
