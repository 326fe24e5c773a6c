/*
 * Typed identifier for DisplayState, distinct from other EntityId types.
 */
package jp.jalronix.sugar.domain.local.history

import jp.jalronix.sugar.domain.EntityId

interface DisplayStateId : EntityId
