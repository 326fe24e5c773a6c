/*
 * Pairs a headline item with a listener that receives that item.
 */
package jp.jalronix.sugar.view.top.home.headline

class HeadlineItemModel(
    val item: HeadlineItem,
    val clickListener: (HeadlineItem) -> Unit
)
