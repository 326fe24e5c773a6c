/*
 * Marks EntityId values identifying follows; FollowRepository takes them as the followings offset.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.EntityId

interface FollowId : EntityId
