package jp.jalronix.sugar.domain.purchase.candy
