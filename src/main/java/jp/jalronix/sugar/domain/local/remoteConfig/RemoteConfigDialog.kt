/*
 * Text for a dialog: title, message and button title strings.
 */
package jp.jalronix.sugar.domain.local.remoteConfig

interface RemoteConfigDialog {
    val title: String
    val message: String
    val buttonTitle: String
}
