/*
 * Associates each participant-cell frame kind, five tiers plus CHANCE and TALKING, with the
 * drawable resource that the list adapter assigns to a cell's frame.
 */
package jp.jalronix.sugar.view.player.participantList

import androidx.annotation.DrawableRes

import jp.jalronix.sugar.R

enum class OsushiCellFrameType (@DrawableRes val resId: Int) {
    TIER0(R.drawable.player_osushi_frame_tier0),
    TIER1(R.drawable.player_osushi_frame_tier1),
    TIER2(R.drawable.player_osushi_frame_tier2),
    TIER3(R.drawable.player_osushi_frame_tier3),
    TIER4(R.drawable.player_osushi_frame_tier4),
    CHANCE(R.drawable.player_osushi_frame_chance),
    TALKING(R.drawable.player_osushi_frame_talking),
}
