package jp.jalronix.sugar.domain.player.connection
