/*
 * Sealed, so a when over it is exhaustive, and only Thumbnail carries data.
 */
package jp.jalronix.sugar.domain.player.report

sealed class ReportContents {
    object Artist : ReportContents()

    data class Thumbnail(val base64Data: String) : ReportContents()
}
