/*
 * Marker interface implemented by Delete, NotChange and Replace to describe an icon change.
 */
package jp.jalronix.sugar.domain.front.profile

interface IconModification
