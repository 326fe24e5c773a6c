/*
 * Typed identifier for AnnouncementEntry; it only marks EntityId with a distinct type.
 */
package jp.jalronix.sugar.domain.local.announcement

import jp.jalronix.sugar.domain.EntityId

interface AnnouncementEntryId: EntityId
