/*
 * Value pairing a display state id with a bundle version string that can be reassigned after
 * creation.
 */
package jp.jalronix.sugar.adapter.local.history

import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.local.history.DisplayStateId

data class DisplayStateImpl(
    override val id: DisplayStateId,
    override var bundleVersion: String
): DisplayState
