/*
 * Turns JSON strings into ArticleLinkIdImpl values; writing and null handling come from
 * EntityIdJsonAdapter.
 */
package jp.jalronix.sugar.viewSupport.json

import jp.jalronix.sugar.adapter.front.topContents.ArticleLinkIdImpl

class ArticleLinkIdImplJsonAdapter : EntityIdJsonAdapter<ArticleLinkIdImpl>() {
    override fun buildFromString(value: String): ArticleLinkIdImpl = ArticleLinkIdImpl(value)
}
