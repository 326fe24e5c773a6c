package jp.jalronix.sugar.adapter

import jp.jalronix.sugar.domain.EntityId

abstract class IdImpl<T : EntityId> : EntityId {
    override fun toString(): String = rawValue

    // Any EntityId with the same raw value counts as equal, whatever its concrete type.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null -> false
            else -> {
                // Objects that are not EntityId are never equal, even with matching text.
                val otherAsEntityId = other as? EntityId ?: return false
                if (rawValue != otherAsEntityId.rawValue) return false
                return true
            }
        }
    }

    /**
     * The hash uses only rawValue, so it matches equals across concrete id types.
     */
    override fun hashCode(): Int = rawValue.hashCode()
}
