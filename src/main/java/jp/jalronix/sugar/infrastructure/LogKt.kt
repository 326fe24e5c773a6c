package jp.jalronix.sugar.infrastructure
