// Stand-in for the WebRTC library (org.webrtc): the logger that
// PeerConnectionFactory.InitializationOptions.Builder.setInjectableLogger injects; the stand-in
// sends its own log lines to it (see Logging).
package org.webrtc;

public interface Loggable {
  void onLogMessage(String message, Logging.Severity severity, String tag);
}
