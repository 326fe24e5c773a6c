/*
 * Declares three constants with no data or behaviour attached.
 */
package jp.jalronix.sugar.viewSupport.dialog

enum class OpenMode {
    BottomTabNavigation,
    ScreenTransition,
    Modal,
}
