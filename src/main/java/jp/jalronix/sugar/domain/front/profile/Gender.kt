/*
 * Gender choices for a profile; the constant names are lowercase, so name yields lowercase text.
 */
package jp.jalronix.sugar.domain.front.profile

enum class Gender {
    male,
    female
}
