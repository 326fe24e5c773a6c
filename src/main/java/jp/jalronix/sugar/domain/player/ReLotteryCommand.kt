/*
 * A Command with no data of its own beyond its type.
 */
package jp.jalronix.sugar.domain.player

interface ReLotteryCommand : Command
