/*
 * Thrown when the user's profile has no birthday to derive age from.
 */
package jp.jalronix.sugar.application.purchase

class UnregisteredBirthdayException: Exception()
