/*
 * Parcelable session id whose equality and hashing come from IdImpl, which compares raw values.
 * Invoke reuses an existing SessionIdImpl or copies the raw value.
 */
package jp.jalronix.sugar.adapter

import android.os.Parcelable

import jp.jalronix.sugar.domain.SessionId

import kotlinx.parcelize.Parcelize

@Parcelize
class SessionIdImpl(override val rawValue: String) : IdImpl<SessionId>(), SessionId, Parcelable {
    companion object {
        operator fun invoke(domainObject: SessionId): SessionIdImpl =
            if (domainObject is SessionIdImpl) domainObject else SessionIdImpl(domainObject.rawValue)
    }
}
