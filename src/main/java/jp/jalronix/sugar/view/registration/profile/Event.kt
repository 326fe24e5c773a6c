/*
 * Profile-save outcomes: a single success object, or an error carrying the exception.
 */
package jp.jalronix.sugar.view.registration.profile

sealed class Event {
    object SaveProfileSuccess : Event()
    data class SaveProfileError(val e: Exception) : Event()
}
