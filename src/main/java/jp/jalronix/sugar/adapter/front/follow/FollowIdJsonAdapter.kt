/*
 * Lets the shared entity-id JSON adapter build a FollowIdImpl from a string value.
 */
package jp.jalronix.sugar.adapter.front.follow

import jp.jalronix.sugar.viewSupport.json.EntityIdJsonAdapter

class FollowIdJsonAdapter : EntityIdJsonAdapter<FollowIdImpl>() {
    override fun buildFromString(value: String) = FollowIdImpl(value)
}
