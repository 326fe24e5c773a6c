/*
 * Session that also carries the registered participant's token.
 */
package jp.jalronix.sugar.domain

/**
 * 登録ユーザーのセッション情報
 */
interface RegisteredSession : Session {
    val token: ParticipantToken
}
