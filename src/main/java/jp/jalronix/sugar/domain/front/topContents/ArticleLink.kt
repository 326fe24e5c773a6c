/*
 * A linked article: its identifier, target Uri and image Uri.
 */
package jp.jalronix.sugar.domain.front.topContents

import android.net.Uri

interface ArticleLink {
    val id: ArticleLinkId
    val url: Uri
    val imageUrl: Uri
}
