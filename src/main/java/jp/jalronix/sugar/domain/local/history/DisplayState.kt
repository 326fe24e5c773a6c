/*
 * Entity keyed by DisplayStateId whose bundleVersion string holders can reassign.
 */
package jp.jalronix.sugar.domain.local.history

import jp.jalronix.sugar.domain.Entity

interface DisplayState : Entity<DisplayStateId> {
    var bundleVersion: String
}
