package jp.jalronix.sugar.adapter.player.connection
