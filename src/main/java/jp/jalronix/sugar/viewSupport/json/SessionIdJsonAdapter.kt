/*
 * Reads JSON strings as SessionIdImpl; nulls and writing follow EntityIdJsonAdapter.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.SessionIdImpl

class SessionIdJsonAdapter : EntityIdJsonAdapter<SessionIdImpl>() {
    override fun buildFromString(value: String): SessionIdImpl {
        return SessionIdImpl(value)
    }
}
