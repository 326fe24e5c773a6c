/*
 * A payload-free Command whose handler reacts to its type alone.
 */
package jp.jalronix.sugar.domain.player

interface PrepareEndCommand : Command
