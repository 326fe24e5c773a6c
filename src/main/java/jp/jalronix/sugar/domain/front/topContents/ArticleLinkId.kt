/*
 * Typed identifier for ArticleLink, adding nothing beyond the EntityId contract.
 */
package jp.jalronix.sugar.domain.front.topContents

import jp.jalronix.sugar.domain.EntityId

interface ArticleLinkId: EntityId
