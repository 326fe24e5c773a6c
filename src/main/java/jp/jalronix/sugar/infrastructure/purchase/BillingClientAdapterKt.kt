package jp.jalronix.sugar.infrastructure.purchase
