package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.rss.RSSFeedReader

import org.koin.core.module.Module

internal val rSSFeedReaderDefinition: Module.() -> Unit = {
	single<RSSFeedReader> {
		// Relies entirely on the interface's default read implementation
		object : RSSFeedReader {

		}
	}
}
