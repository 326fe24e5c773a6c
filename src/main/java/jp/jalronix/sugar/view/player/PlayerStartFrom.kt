/*
 * Lists where a player launch came from. The value is parcelled by its name.
 */
package jp.jalronix.sugar.view.player

enum class PlayerStartFrom {
    Telecom, Push, Other
}
