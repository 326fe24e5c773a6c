/*
 * Pairs an ArticleLink with its click callback, and onClicked passes the article to that callback.
 */
package jp.jalronix.sugar.view.top.home.articleLink

import jp.jalronix.sugar.domain.front.topContents.ArticleLink

data class ArticleLinkListViewItem(
    val article: ArticleLink,
    private val clickListener: ((ArticleLink) -> Unit)
) {
    fun onClicked() {
        clickListener(article)
    }
}
