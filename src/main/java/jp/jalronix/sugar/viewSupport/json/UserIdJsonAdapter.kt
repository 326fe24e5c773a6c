/*
 * Builds UserIdImpl from JSON strings; nulls and writing follow EntityIdJsonAdapter.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.UserIdImpl

class UserIdJsonAdapter : EntityIdJsonAdapter<UserIdImpl>() {
    override fun buildFromString(value: String): UserIdImpl {
        return UserIdImpl(value)
    }
}
