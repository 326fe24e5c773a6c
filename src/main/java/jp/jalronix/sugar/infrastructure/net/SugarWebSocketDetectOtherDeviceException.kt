/*
 * Error reported when the WebSocket is refused with HTTP 409.
 */
package jp.jalronix.sugar.infrastructure.net

class SugarWebSocketDetectOtherDeviceException : Exception("disconnected by conflict")
