/*
 * Non-suspending store, lookup by id and clear for DisplayState; lookups are nullable.
 */
package jp.jalronix.sugar.domain.local.history

interface DisplayStateLocalRepository {

    fun clear()
    fun get(displayStateId: DisplayStateId): DisplayState?

    fun store(displayState: DisplayState)
}
