/*
 * Immutable value for one parsed feed item: id, title, link and publication time.
 */
package jp.jalronix.sugar.infrastructure.rss

import java.net.URL

import org.joda.time.LocalDateTime

data class RSSEntry(val guid: String, val title: String, val link: URL, val publishedDate: LocalDateTime)
