/*
 * A payload-free Command, recognised by its type alone.
 */
package jp.jalronix.sugar.domain.player

interface ReloadWageredStatusCommand : Command
