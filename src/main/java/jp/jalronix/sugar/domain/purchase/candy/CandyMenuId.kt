/*
 * Marker identifier type for candy menu entries, extending EntityId without adding members.
 */
package jp.jalronix.sugar.domain.purchase.candy

import jp.jalronix.sugar.domain.EntityId

interface CandyMenuId: EntityId
