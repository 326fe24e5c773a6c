/*
 * Declares the analytics label and the cross-service analytics object that implementers supply.
 */
package jp.jalronix.sugar.viewSupport.capability

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics

interface AnalyticsSendable {
  val labelForAnalytics: String
  val crossServiceAnalytics: CrossServiceAnalytics
}
