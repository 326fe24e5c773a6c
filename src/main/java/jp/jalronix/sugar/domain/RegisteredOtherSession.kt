package jp.jalronix.sugar.domain

/**
 * 登録ユーザーの他人のセッション情報
 */
interface RegisteredOtherSession : RegisteredSession, OtherSession
