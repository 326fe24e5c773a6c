package jp.jalronix.sugar.domain.subscription
