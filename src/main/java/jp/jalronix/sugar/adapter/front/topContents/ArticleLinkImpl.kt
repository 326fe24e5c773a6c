/*
 * Holds an article link's id, target URL and image URL, read from and written to JSON by
 * ArticleLinkImplJsonAdapter.
 */
package jp.jalronix.sugar.adapter.front.topContents

import android.net.Uri

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.front.topContents.ArticleLink

@JsonClass(generateAdapter = true)
data class ArticleLinkImpl(override val id: ArticleLinkIdImpl, override val url: Uri, override val imageUrl: Uri): ArticleLink
