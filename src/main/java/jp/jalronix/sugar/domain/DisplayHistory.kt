/*
 * Two-state flag telling whether something was displayed or never shown.
 */
package jp.jalronix.sugar.domain

enum class DisplayHistory {
    DISPLAYED, NEVER
}
