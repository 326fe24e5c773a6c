/*
 * Renders a Boolean as the label "ON" for true and "OFF" for false.
 */
package jp.jalronix.sugar.infrastructure

fun Boolean.toOnOffString() = if (this) {
    "ON"
} else {
    "OFF"
}
