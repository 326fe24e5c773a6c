/*
 * Link targets that WelcomeFirstModel puts into its agreement-text anchors.
 */
@file:JvmName("WelcomeFirstModelKt")

package jp.jalronix.sugar.view.registration

const val URL_PRIVACY = "sugar://privacy"
const val URL_TERMS = "sugar://terms"
