package jp.jalronix.sugar.domain

/**
 * 匿名の他人のセッション情報
 */
interface AnonymousOtherSession : OtherSession
