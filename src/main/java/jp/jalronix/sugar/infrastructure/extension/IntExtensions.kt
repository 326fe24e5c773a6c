/*
 * Formats an Int with the default locale's grouping separator; in an English locale, 1234567
 * becomes "1,234,567".
 */
package jp.jalronix.sugar.infrastructure.extension

val Int.commaInserted: String
    get() = String.format("%,d", this)
