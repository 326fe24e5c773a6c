/*
 * Three screen states: Loading, ConnectionError and Normal.
 */
package jp.jalronix.sugar.view.top.home

enum class DisplayMode {
    Loading,
    ConnectionError,
    Normal
}
