/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which is not served: how a LINE call ended.
 */
package com.linecorp.linesdk;

/** How a LINE call ended. */
public enum LineApiResponseCode {
  SUCCESS,
  CANCEL,
  AUTHENTICATION_AGENT_ERROR,
  SERVER_ERROR,
  NETWORK_ERROR,
  INTERNAL_ERROR,
}
