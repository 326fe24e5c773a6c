/*
 * A Command carrying no fields, so only its type matters.
 */
package jp.jalronix.sugar.domain.player

interface SdpOfferResponseCommand : Command
