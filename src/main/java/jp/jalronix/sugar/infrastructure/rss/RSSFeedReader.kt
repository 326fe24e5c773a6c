/*
 * Downloads a feed over HTTP, parses it without validation, and maps each entry to an RSSEntry,
 * keeping feed order.
 */
package jp.jalronix.sugar.infrastructure.rss

import com.github.kittinunf.fuel.httpGet
import com.rometools.rome.io.SyndFeedInput
import com.rometools.rome.io.XmlReader

import java.net.URL
import java.util.Locale

import org.joda.time.LocalDateTime

interface RSSFeedReader {
  suspend fun read(url: String, locale: Locale): List<RSSEntry> {
    val (_, response, _) =
      url.httpGet().responseString()
    val responseReader = XmlReader(response.body().toStream())
    val feed = SyndFeedInput(false, locale).build(responseReader)
    return feed.entries.map {
      RSSEntry(
        guid = it.uri,
        title = it.title,
        link = URL(it.link),
        publishedDate = LocalDateTime(it.publishedDate)
      )
    }
  }
}
