package jp.jalronix.sugar.adapter.subscription
