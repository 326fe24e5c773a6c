/*
 * Marks chat entry identifiers as an EntityId without adding any members.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.EntityId

interface ChatEntryId: EntityId
