/*
 * Minimal session view: its id and whether it is premium.
 */
package jp.jalronix.sugar.domain.front.session

import jp.jalronix.sugar.domain.SessionId

interface InSession {
    val id: SessionId
    val isPremium: Boolean
}
