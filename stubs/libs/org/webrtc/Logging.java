// Stand-in for the WebRTC library (org.webrtc): log severities, and the log that the other
// stand-in classes write to. Lines at or above the injected minimum severity go to the injected
// Loggable; without one they go to android.util.Log.
package org.webrtc;

import android.util.Log;

public class Logging {
  public enum Severity {
    LS_VERBOSE,
    LS_INFO,
    LS_WARNING,
    LS_ERROR,
    LS_NONE
  }

  private static volatile Loggable injectedLogger;
  private static volatile Severity minSeverity = Severity.LS_INFO;

  static void inject(Loggable logger, Severity severity) {
    injectedLogger = logger;
    minSeverity = severity == null ? Severity.LS_INFO : severity;
  }

  static void log(Severity severity, String tag, String message) {
    if (minSeverity == Severity.LS_NONE || severity.ordinal() < minSeverity.ordinal()) return;
    Loggable logger = injectedLogger;
    if (logger != null) {
      logger.onLogMessage(message, severity, tag);
      return;
    }
    switch (severity) {
      case LS_ERROR:
        Log.e(tag, message);
        break;
      case LS_WARNING:
        Log.w(tag, message);
        break;
      case LS_INFO:
        Log.i(tag, message);
        break;
      default:
        Log.d(tag, message);
    }
  }
}
