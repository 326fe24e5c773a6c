/*
 * A user's id and display name, with an icon string that may be null.
 */
package jp.jalronix.sugar.domain

interface Profile {
    val id: UserId
    val name: String
    val icon: String?
}
