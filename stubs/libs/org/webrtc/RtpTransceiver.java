// Stand-in for the WebRTC library (org.webrtc): a transceiver of Unified Plan SDP. The app only
// names it in PeerConnection.Observer.onTrack; this stand-in speaks Plan B SDP (the semantics the
// app selects), so it never creates one.
package org.webrtc;

public class RtpTransceiver {
  private RtpTransceiver() {}
}
