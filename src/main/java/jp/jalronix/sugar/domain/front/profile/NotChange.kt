/*
 * Stateless IconModification case; like Delete, it compares by identity, so match it by type.
 */
package jp.jalronix.sugar.domain.front.profile

class NotChange : IconModification
