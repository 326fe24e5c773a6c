package jp.jalronix.sugar.view.player.ownerInfo.animation
