/*
 * Pairs a session id with a premium flag as an InSession implementation that Moshi can read and
 * write.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.domain.front.session.InSession

@JsonClass(generateAdapter = true)
data class InSessionImpl(
  override val id: SessionIdImpl,
  override val isPremium: Boolean
) : InSession
