/*
 * Marker interface with no members, grouping candy wager errors such as CandyNotEnough.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface CandyWagerServiceError
