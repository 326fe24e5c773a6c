package jp.jalronix.sugar.view.notification.setting
