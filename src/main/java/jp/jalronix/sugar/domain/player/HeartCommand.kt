/*
 * Command carrying three Long counters: round, roundCount and sum.
 */
package jp.jalronix.sugar.domain.player

interface HeartCommand : Command {
    val round: Long
    val roundCount: Long
    val sum: Long
}
