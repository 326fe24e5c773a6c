/*
 * Contract for a server-sent event connection that is opened, closed and reports to a listener.
 */
package jp.jalronix.sugar.infrastructure.net

interface SugarEventSource {

    var listener: SugarEventSourceListener?

    fun connect()

    fun close()
}
