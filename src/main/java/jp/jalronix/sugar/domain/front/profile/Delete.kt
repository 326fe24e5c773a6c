/*
 * Stateless IconModification case; match it by type, since each instance compares by identity.
 */
package jp.jalronix.sugar.domain.front.profile

class Delete : IconModification
