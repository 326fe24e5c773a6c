/*
 * Pairs one announcement with a callback that takes that item.
 */
package jp.jalronix.sugar.view.announcement

class AnnouncementItemModel(
    val item: AnnouncementItem,
    val listener: (AnnouncementItem) -> Unit
)
